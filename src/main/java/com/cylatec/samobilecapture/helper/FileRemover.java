/*
 * Removes depth-first and keeps going past failures; a missing file or null does nothing.
 */
package com.cylatec.samobilecapture.helper;

import java.io.File;

/**
 * Deletes a file, or a folder with everything in it.
 */
public final class FileRemover {

    private FileRemover() {
    }

    public static void remove(boolean debuggable, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so only folders recurse. Children go first
        // because a non-empty folder can't be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                remove(debuggable, child);
            }
        }
        // A failed delete is logged in debug mode and otherwise ignored; the caller gets no
        // result.
        if (!file.delete()) {
            DebugLogger.log(debuggable, "File not deleted: " + file.getAbsolutePath());
        }
    }
}
