/*
 * Gson fills these public fields by their serialized names. The nested Result carries a second
 * code and message under the outer statusCode and message, and it stays null when the answer has
 * no result.
 */
package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to an ADSL password change: status "200" with result code "100" when changed; "412" for
 * a wrong old password; else the message.
 */
public class ADSLSifreDegistirResponseModel {

    /** The outer status. */
    @SerializedName("statusCode")
    public String statusCode;

    @SerializedName("message")
    public String message;

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
