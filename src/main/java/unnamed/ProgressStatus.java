/*
 * getValue gives the lowercase text the event reports, while name() stays in uppercase.
 */
package unnamed;

/**
 * Outcome of a tracked check; its value is the text the event reports.
 */
public enum ProgressStatus {
    SUCCESS("success"),
    FAIL("fail");

    private final String value;

    ProgressStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
