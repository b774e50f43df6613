package com.cylatec.samobilecapture.helper;

import androidx.annotation.Keep;

/**
 * Status bar styles.
 */
@Keep
public enum SAStatusBarStyle {
    /**
     * Order matters if ordinal values are stored or compared anywhere.
     */
    LIGHT,
    DARK
}
