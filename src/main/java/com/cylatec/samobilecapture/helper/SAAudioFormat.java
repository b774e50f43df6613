package com.cylatec.samobilecapture.helper;

/**
 * This enum represents the possible audio formats.
 */
public enum SAAudioFormat {

    /**
     * Default audio format.
     */
    Default,

    /**
     * WAV audio format.
     */
    WAV,

    /**
     * MP4 audio format.
     */
    MP4
}
