package com.cylatec.samobilecapture.helper;

/**
 * UNKNOWN comes first, so its ordinal is 0.
 */
public enum SAFeatureStatus {
    UNKNOWN,

    PRESENT,

    NOT_PRESENT
}
