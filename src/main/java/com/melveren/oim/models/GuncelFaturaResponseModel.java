/*
 * Gson fills the answer and its nested Bill. getCached returns the static kept answer only when
 * the given user id equals cachedUserId, which callers write.
 */
package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * The current (not yet issued) bill, as the current-bill screen reads it: statusCode the status code,
 * message the service's message, bill the bill. The last successful answer is kept (cachedResponse) with
 * the user it belongs to (cachedUserId).
 */
public class GuncelFaturaResponseModel {

    public static GuncelFaturaResponseModel cachedResponse;
    public static String cachedUserId;

    /** The kept answer, when it was kept for this user. */
    public static GuncelFaturaResponseModel getCached(String userId) {
        // A null userId never matches, even when cachedUserId is null too.
        if (cachedResponse != null && userId != null && userId.equals(cachedUserId)) {
            return cachedResponse;
        }
        return null;
    }

    @SerializedName("StatusCode")
    public String statusCode;
    @SerializedName("Message")
    public String message;
    /**
     * Null when the answer carries no Bill.
     */
    @SerializedName("Bill")
    public Bill bill;

    /** The bill: its amount (-1: no amount yet), period and update date. */
    public static class Bill {
        /**
         * A double: when the answer has no Amount it stays 0, not -1.
         */
        @SerializedName("Amount")
        public double amount;
        @SerializedName("Period")
        public String period;
        @SerializedName("UpdateDate")
        public String updateDate;
    }
}
