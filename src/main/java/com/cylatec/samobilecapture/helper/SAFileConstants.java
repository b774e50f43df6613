package com.cylatec.samobilecapture.helper;

/**
 * This class provides utility constants.
 */
public final class SAFileConstants {
    /**
     * The name of the directory used to store SAMobileCapture data.
     */
    public static final String SA_PAGE_DIRECTORY_NAME = "sa_page";
    /**
     * The prefix of the filename related with selfie capture.
     */
    public static final String SA_SELFIE_PAGE_FILE_NAME = "sa_selfie";
    /**
     * The prefix of the filename related with photo capture.
     */
    public static final String SA_PHOTO_PAGE_FILE_NAME = "sa_photo";
    /**
     * The prefix of the filename related with single page capture.
     */
    public static final String SA_SINGLE_PAGE_FILE_NAME = "sa_single";
    /**
     * The prefix of the filename related with folio page capture.
     */
    public static final String SA_FOLIO_PAGE_FILE_NAME = "sa_folio";
}
