/*
 * Shows a long toast near the top of the screen through one lazily created, shared instance.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A short message shown at the top of the screen.
 */
public class TopPopup {

    private static TopPopup instance;

    /**
     * synchronized so that two threads asking at the same time cannot create two instances.
     */
    public static synchronized TopPopup getInstance() {
        if (instance == null) {
            instance = new TopPopup();
        }
        return instance;
    }

    public void show(Activity activity, String message) {
        // Nothing is shown for a missing activity or one that is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
        // Centred horizontally at the very top, with no offset.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
