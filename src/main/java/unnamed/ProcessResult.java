/*
 * Each constant carries the text that analytics receives through getValue, which differs from its
 * name().
 */
package unnamed;

/**
 * Outcome of an operation as the analytics events report it.
 */
public enum ProcessResult {
    SUCCESS("Başarılı"),
    FAIL("Başarısız");

    private final String value;

    ProcessResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
