package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * The current (not yet issued) bill, under the names the current-bill screen reads: setDefaultImpl the
 * status code, RemoteActionCompatParcelizer the service's message, INotificationSideChannel the bill. The
 * last successful answer is kept (asInterface) with the user it belongs to (cancel).
 */
public class GuncelFaturaResponseModel {

    public static GuncelFaturaResponseModel asInterface;
    public static String cancel;

    /** The kept answer, when it was kept for this user. */
    public static GuncelFaturaResponseModel asInterface(String userId) {
        if (asInterface != null && userId != null && userId.equals(cancel)) {
            return asInterface;
        }
        return null;
    }

    @SerializedName("StatusCode")
    public String setDefaultImpl;
    @SerializedName("Message")
    public String RemoteActionCompatParcelizer;
    @SerializedName("Bill")
    public cancel INotificationSideChannel;

    /** The bill: INotificationSideChannel its amount (-1: no amount yet), asInterface its period, onTransact its update date. */
    public static class cancel {
        @SerializedName("Amount")
        public double INotificationSideChannel;
        @SerializedName("Period")
        public String asInterface;
        @SerializedName("UpdateDate")
        public String onTransact;
    }
}
