package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Itemized-bill setting response, with the same single-session static cache as the other settings
 * models.
 */
public class AyrintiliFaturaAyarlariResponseModel {

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    public static AyrintiliFaturaAyarlariResponseModel sharedInstance;
    public static String cachedSessionIdentifier;
    /**
     * Hit only when cachedSessionIdentifier is non-null and equal to the argument; otherwise
     * returns null.
     */
    public static AyrintiliFaturaAyarlariResponseModel getCachedForSession(String sessionIdentifier) {
        if (cachedSessionIdentifier != null && cachedSessionIdentifier.equals(sessionIdentifier)) {
            return sharedInstance == null ? null : sharedInstance;
        }
        return null;
    }

    public class UnderlyingResponse {

        /**
         * An int, so an absent value reads as 0.
         */
        @SerializedName("itemizedBillField")
        public int itemizedBill;

        @SerializedName("resultCodeField")
        public int resultCode;

        @SerializedName("resultDescField")
        public String resultDesc;
    }
}
