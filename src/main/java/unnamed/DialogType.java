/*
 * Constants for the guest screens' dialogs that alias MessageDialog types, plus DISCONNECT, which
 * equals DialogUtils.TYPE_STANDARD, 0, the what value a confirmation's button sends.
 */
package unnamed;

/**
 * Dialog kinds of the guest screens, as MessageDialog types.
 */
public final class DialogType {

    public static final int INFO = MessageDialog.TYPE_INFO;
    public static final int ERROR = MessageDialog.TYPE_ERROR;
    public static final int RETRY = MessageDialog.TYPE_RETRY;
    /** What a confirmation's "Evet" sends to its handler (BaseFragment.showConfirm). */
    public static final int DISCONNECT = DialogUtils.TYPE_STANDARD;

    private DialogType() {
    }
}
