package com.cylatec.samobilecapture.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylatec.samobilecapture.config.SAConfig;

/**
 * This class manages the loading of bitmaps from a file path.
 */
public class SABitmapLoader {

    /**
     * Return a Bitmap of a captured image reading the captured file.
     *
     * @param context              the application Context to check configuration
     * @param resultDocumentPathKey the path of the captured document file
     * @return the captured image bitmap or null if an error occurs
     */
    @Nullable
    public static Bitmap loadBitmapFromDocumentPath(@NonNull Context context, @NonNull String resultDocumentPathKey) {
        // Every call builds a new config, and the library-loaded check gates any decoding.
        SAConfig config = SAConfig.createConfig(context);
        try {
            // When the library is not loaded, the method returns null without ever touching the
            // file.
            if (config.isLibraryLoaded()) {
                // decodeFile returns null when the file is missing or cannot be decoded, so
                // callers get null there too, not an exception.
                return BitmapFactory.decodeFile(resultDocumentPathKey);
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return null;
    }

    /**
     * Return a Bitmap of a captured image reading the captured file.
     *
     * @param context              the application Context to check configuration
     * @param resultDocumentPathKey the path of the captured document file
     * @param inPreferredConfig    preferred bitmap config
     * @return the captured image bitmap or null if an error occurs
     */
    @Nullable
    public static Bitmap loadBitmapFromDocumentPath(@NonNull Context context, @NonNull String resultDocumentPathKey, @NonNull Bitmap.Config inPreferredConfig) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                // Only the pixel config is set, so the image decodes at full size with no
                // subsampling.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = inPreferredConfig;
                return BitmapFactory.decodeFile(resultDocumentPathKey, options);
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return null;
    }

}
