package com.cylatec.samobilecapture.helper;

/**
 * The <code>SASwipeType</code> enum defines different type of swipes.
 */
public enum SASwipeType {
    /**
     * Defines horizontal swipe.
     */
    Horizontal,
    /**
     * Defines vertical swipe.
     */
    Vertical
}
