/*
 * Holds one process-wide sample rate, 44100 Hz by default, that callers read and replace; each
 * change is also logged when debuggable is true.
 */
package com.cylatec.samobilecapture.utility;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * The sample rate of the sound the library records and converts (Hz).
 */
public final class SAAudioParams {

    private static int sampleRate = 44100;

    private SAAudioParams() {
    }

    public static int getSampleRate() {
        return sampleRate;
    }

    public static void setSampleRate(boolean debuggable, int rate) {
        DebugLogger.log(debuggable, "Audio sample rate: " + rate);
        sampleRate = rate;
    }
}
