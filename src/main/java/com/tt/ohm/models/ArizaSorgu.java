/*
 * Gson model of the fault query reply: a success flag, a description and the list of reports,
 * whose Turkish JSON keys map to English field names through @SerializedName.
 */
package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /rest/arizaSorgulaAll: the line's fault reports, newest first.
 */
public class ArizaSorgu {

    @SerializedName("success")
    public boolean success;

    @SerializedName("description")
    public String description;

    /**
     * Null when the reply has no returnData key, because Gson leaves missing fields at their
     * default.
     */
    @SerializedName("returnData")
    public List<ArizaSorguReturnData> returnData;

    /** One fault report; status "Kapalı" once it is resolved. */
    public static class ArizaSorguReturnData {
        @SerializedName("tarih")
        public String date;
        @SerializedName("refNo")
        public String refNo;
        @SerializedName("bildirimZamani")
        public String reportTime;
        @SerializedName("durumu")
        public String status;
        @SerializedName("arizaTipi")
        public String faultType;
        @SerializedName("irtibatAd")
        public String contactName;
        @SerializedName("irtibatTelNo")
        public String contactPhone;
        @SerializedName("irtibatGSM")
        public String contactGsm;
        @SerializedName("irtibatEmail")
        public String contactEmail;
        /**
         * Every time and date here is kept as the string sent; no parsing happens in this class.
         */
        @SerializedName("randevuZamani")
        public String appointmentTime;
    }
}
