package com.cylatec.samobilecapture.helper;

/**
 * This enum represents the possible operation steps of the chip reader module.
 */
public enum SAChipReaderStep {
    /**
     * The NFC chip is being accessed.
     */
    ACCESSING_NFC_CHIP,

    /**
     * The personal data is being read.
     */
    READING_PERSONAL_DATA,

    /**
     * An image is being read.
     */
    READING_IMAGES,

    /**
     * The validity of the scanned document is being checked.
     */
    CHECKING_VALIDITY
}
