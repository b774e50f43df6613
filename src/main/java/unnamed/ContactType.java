/*
 * Tells selectItem which list a picked name belongs to and what to clear.
 */
package unnamed;

/**
 * The three choices of the contact form.
 */
public enum ContactType {
    SERVICE_TYPE,
    TOPIC_TYPE,
    TOPIC
}
