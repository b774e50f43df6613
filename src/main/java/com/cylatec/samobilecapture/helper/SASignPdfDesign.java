package com.cylatec.samobilecapture.helper;

import android.app.Activity;
import android.widget.Button;

/**
 * Interface definition for a callback to change the design of the current activity of library.
 */
public interface SASignPdfDesign {
    /**
     * Called to change the design of the activity.
     *
     * @param activity                The activity of library.
     * @param signatureButton         <code>Button</code> of <b>Signature</b>.
     * @param specificPageSignsButton <code>Button</code> of the <b>Signatures of this page</b>.
     */
    void onDesign(Activity activity, Button signatureButton, Button specificPageSignsButton);
}
