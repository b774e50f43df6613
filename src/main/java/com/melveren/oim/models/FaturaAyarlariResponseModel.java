package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Invoice settings response, cached statically for one session at a time.
 */
public class FaturaAyarlariResponseModel {

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    public static FaturaAyarlariResponseModel sharedInstance;
    public static String cachedSessionIdentifier;
    /**
     * Matches only on an equal, non-null stored session id; any other id returns null even when
     * sharedInstance is set.
     */
    public static FaturaAyarlariResponseModel getCachedForSession(String sessionIdentifier) {
        if (cachedSessionIdentifier != null && cachedSessionIdentifier.equals(sessionIdentifier)) {
            return sharedInstance == null ? null : sharedInstance;
        }
        return null;
    }

    public class UnderlyingResponse {

        @SerializedName("resultCodeField")
        public int resultCode;

        @SerializedName("resultDescField")
        public String resultDesc;

        @SerializedName("invoiceSettingsField")
        public InvoiceSettings invoiceSettings;
    }

    /**
     * Every flag here is a String, so a caller compares text values rather than booleans.
     */
    public class InvoiceSettings {

        /**
         * Shares the resultCodeField and resultDescField keys with UnderlyingResponse but is typed
         * as a String rather than an int.
         */
        @SerializedName("resultCodeField")
        public String resultCode;

        @SerializedName("resultDescField")
        public String resultDesc;

        @SerializedName("billingAccountIdField")
        public String billingAcoountId;

        @SerializedName("channelField")
        public String channel;

        @SerializedName("userField")
        public String user;

        /**
         * The Java field name contains a non-ASCII dotless i; the JSON key is spelled separately
         * in the annotation.
         */
        @SerializedName("kagitFaturaField")
        public String kagıtFatura;

        @SerializedName("emailField")
        public String email;

        @SerializedName("emailBilgilendirmeField")
        public String emailBilgilendirme;

        @SerializedName("smsInfoGsmField")
        public String smsInfoGsm;

        @SerializedName("smsUyariField")
        public String smsUyari;

        @SerializedName("gormeEngelliField")
        public String gormeEngelli;

        @SerializedName("efaturaPostaKutusuField")
        public String efaturaPostaKutusu;

        @SerializedName("maliyeBakanligiKBSField")
        public String maliyeBakanligiKBS;

        @SerializedName("melverenHaberField")
        public String melverenHaber;

        @SerializedName("uBLField")
        public String UBL;
    }
}
