package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * The current (not yet issued) bill, under the names the current-bill screen reads: setDefaultImpl the
 * status code, RemoteActionCompatParcelizer the service's message, INotificationSideChannel the bill. The
 * last successful answer is kept (asInterface) with the user it belongs to (cancel).
 */
public class GuncelFaturaResponseModel {

    public static GuncelFaturaResponseModel cachedResponse;
    public static String cachedUserId;

    /** The kept answer, when it was kept for this user. */
    public static GuncelFaturaResponseModel getCached(String userId) {
        if (cachedResponse != null && userId != null && userId.equals(cachedUserId)) {
            return cachedResponse;
        }
        return null;
    }

    @SerializedName("StatusCode")
    public String statusCode;
    @SerializedName("Message")
    public String message;
    @SerializedName("Bill")
    public Bill bill;

    /** The bill: INotificationSideChannel its amount (-1: no amount yet), asInterface its period, onTransact its update date. */
    public static class Bill {
        @SerializedName("Amount")
        public double amount;
        @SerializedName("Period")
        public String period;
        @SerializedName("UpdateDate")
        public String updateDate;
    }
}
