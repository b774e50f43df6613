/*
 * Gson fills the outer status and message and the nested Result by their serialized names; an
 * answer without a result key leaves result null, so check it before reading its code.
 */
package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a subscription cancellation: status "200" with result code "100" when it is taken; else the
 * message.
 */
public class AbonelikIptalResponseModel {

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
