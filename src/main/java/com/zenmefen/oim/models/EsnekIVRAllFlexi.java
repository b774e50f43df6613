/*
 * Wraps the flexible IVR service's answer. Callers must check errorCode before they use the list.
 */
package com.zenmefen.oim.models;

import java.util.List;

/** The flexible IVR entries (all, or the line's picked ones in order): errorCode "9999" with "flexiIVRVO". */
public class EsnekIVRAllFlexi {

    private String errorCode;
    private String errorMessage;
    /**
     * This is null when the answer has no entries key; its order is the order the service sent.
     */
    private List<FlexiIVRVO> flexiIVRVO;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<FlexiIVRVO> getFlexiIVRVO() {
        return flexiIVRVO;
    }
}
