package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a subscription cancellation: status "200" with result code "100" when it is taken; else the
 * message.
 */
public class AbonelikIptalResponseModel {

    @SerializedName("statusCode")
    public String setDefaultImpl;

    @SerializedName("message")
    public String RemoteActionCompatParcelizer;

    @SerializedName("result")
    public Result INotificationSideChannel;

    public static class Result {
        @SerializedName("code")
        public String cancel;

        @SerializedName("message")
        public String INotificationSideChannel;
    }
}
