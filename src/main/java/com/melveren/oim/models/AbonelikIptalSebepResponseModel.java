package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reasons a subscription can be cancelled for: status "200" with result code "100" carries them; else
 * the message. The last answer is kept with the user it was asked for.
 */
public class AbonelikIptalSebepResponseModel {

    /** The kept answer and the user it belongs to. */
    public static AbonelikIptalSebepResponseModel onTransact;
    public static String asBinder;

    /** The kept answer when it belongs to this user, else null. */
    public static AbonelikIptalSebepResponseModel asBinder(String user) {
        return onTransact != null && user != null && user.equals(asBinder) ? onTransact : null;
    }

    @SerializedName("statusCode")
    public String setDefaultImpl;

    @SerializedName("message")
    public String RemoteActionCompatParcelizer;

    @SerializedName("result")
    public Result cancel;

    public static class Result {
        @SerializedName("code")
        public String asBinder;

        @SerializedName("message")
        public String asInterface;

        @SerializedName("reasons")
        public List<onTransact> onTransact;
    }

    /** One reason. */
    public static class onTransact {
        @SerializedName("reason")
        public String cancel;
    }
}
