package com.cylatec.samobilecapture.helper;

/**
 * This enum represents the possible errors the chip reader can report.
 *
 * @see SAChipReaderListener#onChipReaderException(boolean, SAChipReaderException, String)
 */
public enum SAChipReaderException {

    /**
     * The NFC chip reader module is not loaded correctly.
     */
    LIBRARY_NOT_LOADED,

    /**
     * No NFC communication device has been found on the device.
     */
    NFC_NOT_FOUND,

    /**
     * The tag discovered is not a desired NFC tag.
     */
    UNDESIRED_NFC_TAG,

    /**
     * The certificate provided is not valid.
     */
    INVALID_COUNTRY_SIGN_CERTIFICATE,

    /**
     * An error occurred that denied access to the NFC chip.
     */
    ACCESS_DENIED,

    /**
     * The Basic Access Control check failed.
     */
    BAC_DENIED,

    /**
     * Password authenticated connection establishment failed.
     */
    PASSWORD_AUTHENTICATED_CNX_EST,

    /**
     * An error occurred with the card service.
     */
    CARD_SERVICE,

    /**
     * A generic error has been thrown.
     */
    GENERAL
}
