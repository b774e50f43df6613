/*
 * Holds the outcome of a pick. From PickerDialogFactory, error is null on success, and both fields
 * are null when no image was loaded.
 */
package com.cylatec.samobilecapture.picker;

import android.graphics.Bitmap;

/**
 * A picked image, or why there is none.
 */
public class PickResult {

    private final Bitmap bitmap;
    private final Exception error;

    public PickResult(Bitmap bitmap, Exception error) {
        this.bitmap = bitmap;
        this.error = error;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Exception getError() {
        return error;
    }
}
