package com.cylatec.samobilecapture.define;

/**
 * Holds only the classification enum; the class itself carries no state.
 */
public class SADefineClassification {

    /**
     * Default and None are both members, so code switching on this enum has to handle each one
     * separately.
     */
    public enum SAClassificationItem {
        Default,
        AllFront,
        OldIdentityCardFront,
        OldIdentityCardBack,
        NewIdentityCardFront,
        NewIdentityCardBack,
        OldDrivingLicenseFront,
        OldDrivingLicenseBack,
        NewDrivingLicenseFront,
        NewDrivingLicenseBack,
        Passport,
        OldResidencePermitFront,
        OldResidencePermitBack,
        NewResidencePermitFront,
        NewResidencePermitBack,
        TemporaryProtection,
        None
    }

}
