/*
 * A SurfaceView that reports each finished tap, together with its own size, to one callback,
 * except between onPause and onResume.
 */
package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * The camera preview of a recording; taps on it are handed on with its size (to focus there).
 */
public class CameraPreviewView extends SurfaceView {

    /** Told of a touch on the preview. */
    public interface TouchCallback {
        void onTouch(MotionEvent event, int width, int height);
    }

    private TouchCallback touchCallback;
    private boolean paused;

    public CameraPreviewView(Context context) {
        super(context);
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    /** The screen went to the background: the preview stops taking touches. */
    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger's lift is reported; its coordinates are in this view's pixels, so width
        // and height let the receiver turn them into fractions.
        if (!paused && touchCallback != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            touchCallback.onTouch(event, getWidth(), getHeight());
            performClick();
        }
        // Returning true for every event keeps the gesture coming to this view, which ACTION_UP
        // needs in order to arrive after ACTION_DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
