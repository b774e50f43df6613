/*
 * Finds the newest image in the external media store by its date added, and asks MediaStore for
 * that image's thumbnail of the requested kind.
 */
package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * The newest image of the gallery as a thumbnail (shown on the gallery button); null when there is none.
 */
public final class LastKnownImageLoader {

    private LastKnownImageLoader() {
    }

    /**
     * @param kind the thumbnail kind (MediaStore.Images.Thumbnails.MINI_KIND = 1, MICRO_KIND = 3)
     */
    @SuppressWarnings("deprecation")
    public static Bitmap load(boolean debuggable, Context context, int kind) {
        // Only the _ID column is read, and rows are sorted newest first. The try-with-resources
        // block closes the cursor on every path.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor or an empty gallery gives null.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // Column 0 is _ID, because it is the only column in the projection.
            long id = cursor.getLong(0);
            return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id, kind, null);
        } catch (Exception e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }
}
