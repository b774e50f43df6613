package com.cylatec.samobilecapture.helper;

/**
 * The <code>SAIndicatorType</code> enum defines different type of indicators.
 */
public enum SAIndicatorType {
    /**
     * Defines <b>iOS</b> indicator type.
     */
    iOS,
    /**
     * Defines <b>Android</b> indicator type.
     */
    Android
}
