package com.cylatec.samobilecapture.helper;

/**
 * The <code>SAVideoQuality</code> enum defines the quality of video capturing.
 */
public enum SAVideoQuality {
    /**
     * Defines the default video quality.
     */
    Default,
    /**
     * Defines the standard video quality.
     */
    Standard,
    /**
     * Defines the high video quality.
     */
    High
}
