/*
 * Reports each view of the guest e-bill query screen to ScreenTracker under one fixed screen name.
 * The tracker holds no state, so any instance records the same.
 */
package unnamed;

import android.content.Context;

/**
 * Records the guest e-bill screen's views.
 */
public class EBillTracker {

    static final String SCREEN_NAME = "MisafirEFaturaSorgula";

    private EBillTracker() {
    }

    public static EBillTracker create(Context context) {
        return new EBillTracker();
    }

    /** Records one view of the screen. */
    public void start() {
        ScreenTracker.trackScreen(SCREEN_NAME);
    }
}
