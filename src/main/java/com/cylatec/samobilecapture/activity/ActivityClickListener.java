/*
 * Forwards each view click to one callback object, so a screen can handle all its buttons in a
 * single onClick; OnClickListener is only another name for ClickCallback.
 */
package com.cylatec.samobilecapture.activity;

import android.view.View;

/**
 * Passes the clicks of a screen's buttons to the screen's onClick.
 */
public class ActivityClickListener implements View.OnClickListener {

    /** A screen that takes its buttons' clicks. */
    public interface ClickCallback {
        void onClick(View v);
    }

    /** The same, under the name some screens use. */
    public interface OnClickListener extends ClickCallback {
    }

    private final ClickCallback callback;

    public ActivityClickListener(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // With a null callback, clicks do nothing.
        if (callback != null) {
            callback.onClick(v);
        }
    }
}
