package com.cylatec.samobilecapture.helper;

/**
 * The <code>SAFontType</code> enum defines different type of fonts.
 */
public enum SAFontType {
    /**
     * Defines Regular font type.
     */
    Regular,
    /**
     * Defines Bold font type.
     */
    Bold
}
