/*
 * Gson maps the answer, with the reasons list nested in Result. Callers write the static pair
 * cachedResponse and cachedUser; getCached reads it back and hands out the answer only for the
 * matching user.
 */
package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reasons a subscription can be cancelled for: status "200" with result code "100" carries them; else
 * the message. The last answer is kept with the user it was asked for.
 */
public class AbonelikIptalSebepResponseModel {

    /** The kept answer and the user it belongs to. */
    public static AbonelikIptalSebepResponseModel cachedResponse;
    public static String cachedUser;

    /** The kept answer when it belongs to this user, else null. */
    public static AbonelikIptalSebepResponseModel getCached(String user) {
        // A null user, an empty cache or a different user all give null; a null cachedUser never
        // matches, because equals is called on the non-null user.
        return cachedResponse != null && user != null && user.equals(cachedUser) ? cachedResponse : null;
    }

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

        @SerializedName("reasons")
        public List<Reason> reasons;
    }

    /** One reason. */
    public static class Reason {
        @SerializedName("reason")
        public String reason;
    }
}
