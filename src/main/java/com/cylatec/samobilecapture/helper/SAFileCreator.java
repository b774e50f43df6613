package com.cylatec.samobilecapture.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylatec.samobilecapture.config.SAConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class manages the creation of a file.
 */
public class SAFileCreator {

    /**
     * Closes the input stream even if the copy fails, and closes the output even if closing the
     * input throws.
     */
    private static void copyFile(@NonNull InputStream in, @NonNull File dst) throws IOException {
        OutputStream out = null;
        try {
            byte[] buf;

            // write the inputStream to a FileOutputStream
            out = new FileOutputStream(dst);

            buf = new byte[1024];

            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    /**
     * Create a file copying an asset in the cache directory of the application.
     *
     * @param context               the application Context where to check the configuration
     * @param assetFilePath         the path of the asset file to copy
     * @param destinationBaseFolder the suffix appended, after a dash, to the name of the new file
     * @return the new File instance
     */
    @Nullable
    public static File createFileFromAssetToCacheDir(@NonNull Context context, @NonNull String assetFilePath, @NonNull String destinationBaseFolder) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                // The cache file name is the asset path plus "-" plus the suffix, so "a/b.dat"
                // with "x" gives cacheDir/a/b.dat-x.
                File outputFile = new File(context.getCacheDir(), assetFilePath + "-" + destinationBaseFolder);
                // An existing copy is always deleted so the asset is copied fresh every time.
                if (outputFile.exists()) {
                    boolean res = outputFile.delete();
                    DebugLogger.log(config.isDebuggable(), "File Deleted: " + res);
                }

                // A slash in the asset path means subdirectories under the cache directory, which
                // must be created before the copy; mkdirs returns false when they already exist.
                if (assetFilePath.contains("/")) {
                    File parentFile = outputFile.getParentFile();
                    boolean res = parentFile.mkdirs();
                    DebugLogger.log(config.isDebuggable(), "Parent File Created: " + res);
                }
                copyFile(context.getAssets().open(assetFilePath), outputFile);
                // Returns null, not a partial file, if the file is missing after the copy.
                if (outputFile.exists()) {
                    DebugLogger.log(config.isDebuggable(), "File Created");
                    return outputFile;
                }
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return null;
    }
}
