/*
 * Enum with one constant per choice: TOPIC, PROBLEM and TECH.
 */
package unnamed;

/**
 * The three choices of the network problem form.
 */
public enum SelectionType {
    TOPIC,
    PROBLEM,
    TECH
}
