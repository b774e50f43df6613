/*
 * Gson fills this holder from the cancellation service's JSON answer. The fields have no setters,
 * so they are read-only after parsing.
 */
package com.melveren.oim.abonelik.tivibu.existing_package;

import com.google.gson.annotations.SerializedName;

/** Answer to a TV package change's cancellation: status 200 when it is cancelled, else the message. */
public class CancelResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("message")
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
