package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Screen helpers of the home-phone forms.
 */
public final class CardMasker {

    private CardMasker() {
    }

    /** Height of the status bar: the top of the window's visible frame, or the system dimension. */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        if (frame.top > 0) {
            return frame.top;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
