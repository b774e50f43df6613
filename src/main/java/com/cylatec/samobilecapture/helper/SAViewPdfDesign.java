package com.cylatec.samobilecapture.helper;

import android.app.Activity;
import android.widget.Button;

/**
 * Interface definition for a callback to change the design of current activity.
 */
public interface SAViewPdfDesign {
    /**
     * Called to change the design of the activity.
     *
     * @param activity     The activity of library.
     * @param closeButton  <code>Button</code> of <b>Close</b>.
     */
    void onDesign(Activity activity, Button closeButton);
}
