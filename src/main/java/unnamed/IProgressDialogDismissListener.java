package unnamed;

/**
 * Told when a progress dialog is dismissed.
 */
public interface IProgressDialogDismissListener {

    void onDismissed();

    default void onProgressDialogDismissed() {
        onDismissed();
    }
}
