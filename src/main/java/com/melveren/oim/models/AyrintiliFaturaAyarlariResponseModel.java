package com.melveren.oim.models;

import unnamed.kv4;

/**
 * Itemized-bill setting response, with the same single-session static cache as the other settings
 * models.
 */
public class AyrintiliFaturaAyarlariResponseModel {

    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @kv4("ResultCode")
    public int resultCode;
    @kv4("ResultMessage")
    public String resultMessage;

    @kv4("UnderlyingResponse")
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
        @kv4("itemizedBillField")
        public int itemizedBill;

        @kv4("resultCodeField")
        public int resultCode;

        @kv4("resultDescField")
        public String resultDesc;
    }
}
