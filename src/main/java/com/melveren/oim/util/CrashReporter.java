/*
 * Static-only helper: report passes the throwable unchanged to ErrorLogger.log, and the private
 * constructor prevents instances.
 */
package com.melveren.oim.util;

import unnamed.ErrorLogger;

/**
 * Reports a caught exception of the home-internet screens to the app's error log.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        ErrorLogger.log(throwable);
    }
}
