/*
 * Turns each click into either a tap or a cancelled tap for the callback, judged by the time since
 * the previous click kept in lastTap.
 */
package com.cylatec.samobilecapture.activity;

import android.os.SystemClock;
import android.view.View;

/**
 * Turns clicks into taps; a click within half a second of the one before is a cancelled tap
 * (so a double tap takes one picture).
 */
public class GestureListener implements View.OnClickListener {

    static final long DOUBLE_TAP_MILLIS = 500L;

    private final GestureCallback callback;
    private long lastTap;

    public GestureListener(GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Clicks at 1000 and 1300 ms give a tap and then a cancel. lastTap is updated on every
        // click, so a steady run of quick clicks keeps cancelling.
        if (now - lastTap < DOUBLE_TAP_MILLIS) {
            callback.onTapCancel(v);
        } else {
            callback.onTap(v);
        }
        lastTap = now;
    }
}
