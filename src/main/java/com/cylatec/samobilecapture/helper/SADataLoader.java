package com.cylatec.samobilecapture.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylatec.samobilecapture.config.SAConfig;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

/**
 * This class manages the loading of data from a file path.
 */
public class SADataLoader {

    /**
     * Return a byte array of a content described by a file path.
     *
     * @param context          the application Context to check configuration
     * @param resultDocumentPathKey path of the file with the desired content
     * @return the content byte array or null if an error occurs
     */
    @Nullable
    public static byte[] loadDataFromDocumentPath(@NonNull Context context, @NonNull String resultDocumentPathKey) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                // Its own catch blocks mean the outer catch rarely fires; nulls come from the
                // inner method.
                return loadDataFromFilePath(context, resultDocumentPathKey);
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return null;
    }

    /**
     * Return a byte array of a content described by a file path.
     *
     * @param context       the application Context to check configuration
     * @param filenamePath path of the file with the desired content
     * @return the content byte array (the data read so far if reading fails) or null if an error occurs
     */
    @Nullable
    public static byte[] loadDataFromFilePath(@NonNull Context context, @NonNull String filenamePath) {
        SAConfig config = SAConfig.createConfig(context);

        // When the library is not loaded, the file is never opened.
        if (!config.isLibraryLoaded()) {
            return null;
        }

        FileInputStream fis = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            fis = new FileInputStream(filenamePath);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The file is copied in 1024-byte chunks, so memory use equals the whole file size.
            byte[] buf = new byte[1024];
            int n;
            while (-1 != (n = fis.read(buf))) {
                byteArrayOutputStream.write(buf, 0, n);
            }
        } catch (Exception e) {
            // On an Exception, reading stops and execution carries on, so whatever bytes were read
            // so far may still be returned below.
            DebugLogger.log(config.isDebuggable(), e);
        } catch (Throwable t) {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.toByteArray();
                }
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
            }
            throw t;
        }
        try {
            if (fis != null) {
                fis.close();
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
            // If closing fails, the bytes already read are thrown away and null is returned.
            return null;
        }
        // Null here means the FileInputStream constructor failed, for example because the file is
        // missing.
        if (byteArrayOutputStream == null) {
            return null;
        }
        try {
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return null;
    }
}
