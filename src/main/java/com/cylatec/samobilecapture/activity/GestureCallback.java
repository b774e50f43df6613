/*
 * Receives a tap on a view, or the cancellation of a first tap when a second tap follows it
 * quickly.
 */
package com.cylatec.samobilecapture.activity;

import android.view.View;

/**
 * Told of a tap on a view (onTapCancel when a second tap follows quickly and the first is dropped).
 */
public interface GestureCallback {
    void onTap(View view);

    void onTapCancel(View view);
}
