/*
 * getValue gives 1 for SUCCESS and 0 for FAIL; events that use String.valueOf record the name
 * instead.
 */
package unnamed;

/**
 * Outcome of a tracked step; its value is the number the event reports.
 */
public enum StatusType {
    SUCCESS(1),
    FAIL(0);

    private final int value;

    StatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
