/*
 * Gson fills this holder from the date-change service's JSON answer. The result code is kept as
 * text, so callers compare it as a string.
 */
package com.melveren.oim.abonelik.tivibu.existing_package;

import com.google.gson.annotations.SerializedName;

/** Answer to a TV package change's new date: result code "100" when taken, else the message. */
public class ChangeResponse {
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("message")
    private String message;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
