/*
 * Gives the style resource for the app's full-screen dialogs through a lazily created shared
 * instance.
 */
package unnamed;

import com.obvevex.AveaOIM.R;

/**
 * The themes the app's own dialogs use.
 */
public class ThemeHelper {

    private static ThemeHelper instance;

    /**
     * synchronized, so concurrent first calls still create one instance.
     */
    public static synchronized ThemeHelper getInstance() {
        if (instance == null) {
            instance = new ThemeHelper();
        }
        return instance;
    }

    /** A dialog that covers the whole screen. */
    public int getFullScreenDialogTheme() {
        return R.style.FullScreenDialogTheme;
    }
}
