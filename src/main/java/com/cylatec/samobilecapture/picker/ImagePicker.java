/*
 * Decodes in two passes: first the bounds only, then with a power-of-two sample size. If the
 * longer side is still above maxDimension, the result is scaled down with filtering.
 */
package com.cylatec.samobilecapture.picker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picked image (a content URI) as a bitmap no larger than the dialog's maximum side.
 */
public final class ImagePicker {

    private final Activity activity;
    /**
     * Only maxDimension is read from this builder.
     */
    private PickerDialogBuilder setup = new PickerDialogBuilder();
    private PickerSource source = PickerSource.GALLERY;
    private Uri uri;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker from(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker withDialog(PickerDialogBuilder setup) {
        this.setup = setup;
        return this;
    }

    public ImagePicker setSource(PickerSource source) {
        this.source = source;
        return this;
    }

    public ImagePicker setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    /**
     * @return the image, or null when there is none or it can't be read
     */
    public Bitmap load() throws IOException {
        // No URI gives null rather than an error.
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Each pass opens a fresh stream because the first one has been consumed;
        // try-with-resources closes both.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        // Doubles the sample until the longer side is at most twice the maximum, so after sampling
        // it stays above the maximum and the last step only scales down. For example, 4000x3000
        // with 1800 gives sample 2, which decodes near 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > setup.maxDimension * 2) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // The decoder returns null for data it can't read.
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= setup.maxDimension) {
            return bitmap;
        }
        // Continuing the example, 2000 over 1800 gives ratio 0.9 and a result of 1800x1350.
        float ratio = setup.maxDimension / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
    }
}
