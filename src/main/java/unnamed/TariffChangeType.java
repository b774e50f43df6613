/*
 * Two constants that tell the tariff change screen which flow it opens for.
 */
package unnamed;

/**
 * Why the tariff change screen opens: a change between tariffs of the line's kind, or a prepaid
 * line's move to a postpaid tariff.
 */
public enum TariffChangeType {
    Default,
    PreToPost
}
