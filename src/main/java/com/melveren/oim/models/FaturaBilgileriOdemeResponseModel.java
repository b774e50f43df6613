package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Payment-side bill info response, with the same static per-session cache pattern.
 */
public class FaturaBilgileriOdemeResponseModel {

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    public static FaturaBilgileriOdemeResponseModel sharedInstance;
    public static String cachedSessionIdentifier;
    /**
     * Returns sharedInstance only for an equal, non-null cached session id.
     */
    public static FaturaBilgileriOdemeResponseModel getCachedForSession(String sessionIdentifier) {
        if (cachedSessionIdentifier != null && cachedSessionIdentifier.equals(sessionIdentifier)) {
            return sharedInstance == null ? null : sharedInstance;
        }
        return null;
    }

    public class UnderlyingResponse {

        @SerializedName("pReqResField")
        public PReqRes reqRes;

        @SerializedName("invoiceBillInfoField")
        public List<InvoiceBillInfoOuter> invoiceBillInfoOuters;
    }

    public class PReqRes {
        @SerializedName("returnCodeField")
        public int returnCode;

        @SerializedName("returnMessageField")
        public String returnMessage;
    }

    public class InvoiceBillInfoOuter {
        /**
         * Nested lists: each outer entry holds its own list of InvoiceBillInfo.
         */
        @SerializedName("invoiceBillInfoField")
        public List<InvoiceBillInfo> invoiceBillInfos;
    }

    public class InvoiceBillInfo {
        @SerializedName("adSoyadUnvanField")
        public String adSoyandUnvan;

        @SerializedName("faturaAnahtarField")
        public FaturaAnahtar faturaAnahtar;

        /**
         * A double, so fractional amounts are held here.
         */
        @SerializedName("orjinalTutarField")
        public double orjinalTutar;

        @SerializedName("sonOdemeTarihiField")
        public String sonOdemeTarihi;

        @SerializedName("faturaDurumField")
        public int faturaDurum;
    }

    public class FaturaAnahtar {

        /**
         * Has no key annotation and starts at 1 for every new instance.
         */
        public int defaultType = 1;

        @SerializedName("hesapNoField")
        public String hesapNo;

        @SerializedName("faturaNoField")
        public String faturaNo;

        @SerializedName("odemeDonemiField")
        public String odemeDonemi;
    }
}
