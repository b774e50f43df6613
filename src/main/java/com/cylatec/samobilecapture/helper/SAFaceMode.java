package com.cylatec.samobilecapture.helper;

/**
 * This class holds the possible modes of face detection and face recognition.
 */
public class SAFaceMode {

    /**
     * Accurate mode.
     */
    public static final int ACCURATE = 1;

    /**
     * Fast mode.
     */
    public static final int FAST = 0;
}
