package com.cylatec.samobilecapture.helper;

/**
 * This enum represents the possible authenticity status of a document.
 */
public enum SAAuthenticityStatus {

    /**
     * The document is authenticated.
     */
    AUTHENTICATED,

    /**
     * The document is not authenticated.
     */
    NOT_AUTHENTICATED,

    /**
     * It is not possible to determine if the document is authenticated or not.
     */
    UNKNOWN
}
