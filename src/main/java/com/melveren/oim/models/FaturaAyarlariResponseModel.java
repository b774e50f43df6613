package com.melveren.oim.models;

import unnamed.kv4;

/**
 * Invoice settings response, cached statically for one session at a time.
 */
public class FaturaAyarlariResponseModel {

    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @kv4("ResultCode")
    public int resultCode;
    @kv4("ResultMessage")
    public String resultMessage;

    @kv4("UnderlyingResponse")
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

        @kv4("resultCodeField")
        public int resultCode;

        @kv4("resultDescField")
        public String resultDesc;

        @kv4("invoiceSettingsField")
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
        @kv4("resultCodeField")
        public String resultCode;

        @kv4("resultDescField")
        public String resultDesc;

        @kv4("billingAccountIdField")
        public String billingAcoountId;

        @kv4("channelField")
        public String channel;

        @kv4("userField")
        public String user;

        /**
         * The Java field name contains a non-ASCII dotless i; the JSON key is spelled separately
         * in the annotation.
         */
        @kv4("kagitFaturaField")
        public String kagıtFatura;

        @kv4("emailField")
        public String email;

        @kv4("emailBilgilendirmeField")
        public String emailBilgilendirme;

        @kv4("smsInfoGsmField")
        public String smsInfoGsm;

        @kv4("smsUyariField")
        public String smsUyari;

        @kv4("gormeEngelliField")
        public String gormeEngelli;

        @kv4("efaturaPostaKutusuField")
        public String efaturaPostaKutusu;

        @kv4("maliyeBakanligiKBSField")
        public String maliyeBakanligiKBS;

        @kv4("melverenHaberField")
        public String melverenHaber;

        @kv4("uBLField")
        public String UBL;
    }
}
