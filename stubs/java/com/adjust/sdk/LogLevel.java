// Stand-in for Adjust SDK's com.adjust.sdk.LogLevel (the Adjust SDK is not served).
package com.adjust.sdk;

import android.util.Log;

/**
 * How much the Adjust stand-in writes to the log; each level maps to an {@link android.util.Log} priority.
 */
public enum LogLevel {
    /**
     * Only ERROR here; Adjust defines more levels.
     */
    ERROR(Log.ERROR);

    final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
