package com.cylatec.samobilecapture.helper;

/**
 * This enum represents the possible cloning status of a document.
 */
public enum SACloningStatus {

    /**
     * The document is cloned.
     */
    CLONED,

    /**
     * The document is not cloned.
     */
    NOT_CLONED,

    /**
     * It is not possible to determine if the document is cloned or not.
     */
    UNKNOWN
}
