package com.cylatec.samobilecapture.helper;

import android.content.Context;

import com.cylatec.samobilecapture.config.SAConfig;

public class SASizeCalculator {

    public static String convertDocumentLengthToReadableString(Context context, long size) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                // Sizes under 1024 are shown as plain bytes, because exp would be 0 and charAt(-1)
                // would throw.
                if (size < 1024)
                    return size + " bytes";

                // exp is the power of 1024 in the size. For example, 1536 gives exp 1 and prints
                // "1.50 KB".
                int exp = (int) (Math.log(size) / Math.log(1024));
                String prefix = "" + ("KMGTPE").charAt(exp - 1);
                return String.format("%.2f %sB", size / Math.pow(1024, exp), prefix);
            }
        } catch (Exception e) {
            DebugLogger.logException(config.isDebuggable(), e);
        }
        // Returns null when the library is not loaded or formatting fails.
        return null;
    }

}
