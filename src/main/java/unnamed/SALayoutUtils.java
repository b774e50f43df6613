/*
 * Disables or re-enables a view while processing runs, by handing ProgressIndicator the negated
 * flag, so locked true means enabled false.
 */
package unnamed;

import android.view.View;

import com.cylatec.samobilecapture.activity.ProgressIndicator;

/**
 * Locks a layout of the face photo while the photo is processed (see ProgressIndicator, which
 * takes the opposite flag).
 */
public final class SALayoutUtils {

    private SALayoutUtils() {
    }

    public static void setLocked(boolean debuggable, View layout, boolean locked) {
        ProgressIndicator.setLayoutEnabled(debuggable, layout, !locked);
    }
}
