package com.cylatec.samobilecapture.define;

/**
 * Holds only the identity type enum.
 */
public class SADefineIdentity {

    /**
     * Default and None are both present, and they are separate values.
     */
    public enum SAIdentityType {
        Default,
        None,
        OldIdentityCard,
        NewIdentityCard,
        OldDrivingLicense,
        NewDrivingLicense,
        Passport,
        OldResidencePermit,
        NewResidencePermit,
        TemporaryProtection
    }

}
