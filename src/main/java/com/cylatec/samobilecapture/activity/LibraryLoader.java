/*
 * Initialises OpenCV through OpenCVLoader.initDebug at most once successfully per process, and
 * remembers the result in a static flag. Screens call load before using OpenCV and unload when
 * they are done.
 */
package com.cylatec.samobilecapture.activity;

import android.content.Context;

import com.cylatec.samobilecapture.helper.DebugLogger;

import org.opencv.android.OpenCVLoader;

/**
 * Loads the native image library (OpenCV) a screen needs, once per process.
 */
public final class LibraryLoader {

    /**
     * Stays false after a failed attempt, so the next load tries again.
     */
    private static boolean loaded;

    private LibraryLoader() {
    }

    /**
     * Synchronized so that two screens starting together do not both initialise the library.
     */
    public static synchronized boolean load(boolean debuggable, Context context) {
        if (!loaded) {
            try {
                loaded = OpenCVLoader.initDebug();
            } catch (Throwable e) {
                DebugLogger.logException(debuggable, e);
            }
            DebugLogger.log(debuggable, "OpenCV Loaded: " + loaded);
        }
        return loaded;
    }

    /** The screen is done with it (the native library stays in the process). */
    public static synchronized void unload(boolean debuggable) {
        DebugLogger.log(debuggable, "Library released");
    }
}
