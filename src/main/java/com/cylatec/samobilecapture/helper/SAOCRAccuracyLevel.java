/*
 * Ordered from least to most strict, matching the reading counts below.
 */
package com.cylatec.samobilecapture.helper;

/**
 * How many identical readings a text needs before it is taken (Low 1, Medium 2, High 3).
 */
public enum SAOCRAccuracyLevel {
    Low, Medium, High
}
