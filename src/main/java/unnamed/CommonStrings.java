/*
 * Keeps one dialog type constant for reuse; the private constructor prevents instances.
 */
package unnamed;

/**
 * Shared values of the guest bill screens.
 */
public final class CommonStrings {

    /** The default dialog: an information message with the default title. */
    public static final int DEFAULT_TITLE = MessageDialog.TYPE_INFO;

    private CommonStrings() {
    }
}
