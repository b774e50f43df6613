/*
 * Plain enum with no fields; each constant's name() is its only text.
 */
package unnamed;

/**
 * How the card of a payment was entered, as the analytics events report it.
 */
public enum CardEntryType {
    Normal, CardIO, NFC
}
