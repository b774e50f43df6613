package com.cylatec.samobilecapture.helper;

/**
 * Status values for a result check.
 */
public enum SAResultStatus {
    UNKNOWN, NOT_PRESENT, NOT_CHECKED, FAILED, SUCCEEDED
}
