package com.cylatec.samobilecapture.helper;

/**
 * This enum represents the possible durations of a notification.
 */
public enum SADurationType {
    /**
     * Show the view for a long period of time.
     */
    LONG,

    /**
     * Show the view for a short period of time.
     */
    SHORT
}
