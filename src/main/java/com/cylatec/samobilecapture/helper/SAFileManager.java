package com.cylatec.samobilecapture.helper;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.cylatec.samobilecapture.config.SAConfig;

import java.io.File;

/**
 * This <code>SAFileManager</code> class is for handling files which belongs to library.
 */
public class SAFileManager {

    /**
     * This method removes the folder of <b>page files</b> which is used in library as temporary.
     *
     * @param context The parent context.
     * @return A <code>boolean</code> value. <code>true</code> if the <b>page files</b> folder deleted successfully, also <code>false</code> on fail.
     */
    public static boolean removeDirectory(Context context) {
        // The config is created outside the try so the catch block can read its debug flag.
        SAConfig config = SAConfig.createConfig(context);
        try {
            // When the library is not loaded nothing is deleted and the method returns false.
            if (config.isLibraryLoaded()) {
                ContextWrapper contextWrapper = new ContextWrapper(context);
                // getDir creates "sa_page" if it is missing, so asking for the folder can bring it
                // into being before removal.
                File pageListDirectory = contextWrapper.getDir("sa_page", Context.MODE_PRIVATE);
                FileRemover.remove(config.isDebuggable(), pageListDirectory);
                // Success is judged by the folder being gone afterwards, not by any result from
                // FileRemover.
                return !pageListDirectory.exists();
            }
        } catch (Exception e) {
            DebugLogger.logException(config.isDebuggable(), e);
        }
        return false;
    }

    /**
     * This method removes a specific file. To determine which file is subject to be deleted this method uses the path of the document.
     *
     * @param context    The parent context.
     * @param pathOfFile The path of file which is used to find the desired file.
     * @return A <code>boolean</code> value. <code>true</code> if the target document deleted successfully, also <code>false</code> on fail.
     */
    public static boolean removeDocument(Context context, String pathOfFile) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                // A null or empty path returns false rather than building a File from it.
                if (TextUtils.isEmpty(pathOfFile))
                    return false;

                File fileForDeletion = new File(pathOfFile);
                // File.delete removes only a file or an empty directory and returns false if the
                // path does not exist.
                return fileForDeletion.delete();
            }
        } catch (Exception e) {
            DebugLogger.logException(config.isDebuggable(), e);
        }
        return false;
    }

    /**
     * This method removes a specific file of <b>page files</b> which is used in library as temporary.
     * In order to find the specific file in <b>pages folder</b>, <code>fileName</code> should be entered correctly.
     *
     * @param context  The parent context.
     * @param fileName The name of desired file in order to remove.
     * @return A <code>boolean</code> value. <code>true</code> if the target file of <b>page list</b> deleted successfully, also <code>false</code> on fail.
     */
    public static boolean removeFile(Context context, String fileName) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                // A null or empty name returns false; without this check the File would point at
                // the page folder itself.
                if (TextUtils.isEmpty(fileName))
                    return false;

                ContextWrapper contextWrapper = new ContextWrapper(context);
                File pageListDirectory = contextWrapper.getDir("sa_page", Context.MODE_PRIVATE);
                File fileForRemoving = new File(pageListDirectory, fileName);
                FileRemover.remove(config.isDebuggable(), fileForRemoving);
                // Returns true when the file is absent afterwards, so a name that never existed
                // also counts as removed.
                return !fileForRemoving.exists();
            }
        } catch (Exception e) {
            DebugLogger.logException(config.isDebuggable(), e);
        }
        return false;
    }

}
