/*
 * Wraps the gift internet packages answer. Callers must check errorCode before they read result.
 */
package com.zenmefen.oim.models;

import java.util.List;

/** The gift internet packages answer: errorCode "9999" with the packages in "result". */
public class HediyeInternetPaketleri {

    private String errorCode;
    private String errorMessage;
    /**
     * This is null when the answer has no result key.
     */
    private List<HediyePaket> result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<HediyePaket> getResult() {
        return result;
    }
}
