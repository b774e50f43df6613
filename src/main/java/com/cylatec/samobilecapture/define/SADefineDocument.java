package com.cylatec.samobilecapture.define;

/**
 * Holds only the document type enum.
 */
public class SADefineDocument {

    /**
     * Default is a member of its own, separate from the concrete document kinds.
     */
    public enum SADocumentType {
        Default,
        Paper,
        IdentityCard,
        UtilityBill
    }

}
