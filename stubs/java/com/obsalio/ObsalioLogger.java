// Stand-in for the Obsalio push SDK (not served): its log.
package com.obsalio;

import android.util.Log;

public class ObsalioLogger {

    private static final String TAG = "Obsalio";

    public void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
