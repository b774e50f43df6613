package com.cylatec.samobilecapture.helper;

/**
 * The <code>SAGender</code> enum defines different type of gender.
 */
public enum SAGender {
    /**
     * Defines male.
     */
    MALE,
    /**
     * Defines female.
     */
    FEMALE,
    /**
     * Defines unknown gender.
     */
    UNKNOWN,
    /**
     * Defines unspecified gender.
     */
    UNSPECIFIED
}
