/*
 * Callback for a dismissed progress dialog; implementers supply one method.
 */
package unnamed;

/**
 * Told when a progress dialog is dismissed.
 */
public interface IProgressDialogDismissListener {

    void onProgressDialogDismissed();

    /**
     * Forwards to the abstract method, so both names run the same code.
     */
    default void onDismissed() {
        onProgressDialogDismissed();
    }
}
