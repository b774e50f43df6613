/*
 * Wraps the secure internet profile history answer. Callers must check errorCode before they read
 * the history.
 */
package com.zenmefen.oim.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The secure internet profile changes of a line: {@code {"errorCode": "9999", "errorMessage": ...,
 * "profileHistory": [...]}}, "9999" meaning success.
 */
public class GInternetIslemGecmisi {
    private String errorCode;
    private String errorMessage;
    /**
     * When the answer leaves out the key and the object is built through its constructor, this
     * list stays empty rather than null.
     */
    private List<ProfileHistory> profileHistory = new ArrayList<>();

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<ProfileHistory> getProfileHistory() {
        return profileHistory;
    }
}
