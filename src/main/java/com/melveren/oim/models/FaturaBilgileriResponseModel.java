package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Bill info response; its FaturaAnahtar has no hesapNo, unlike the payment variant.
 */
public class FaturaBilgileriResponseModel {

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    public static FaturaBilgileriResponseModel sharedInstance;
    public static String cachedSessionIdentifier;
    /**
     * Returns null unless the argument equals the non-null cached session id.
     */
    public static FaturaBilgileriResponseModel getCachedForSession(String sessionIdentifier) {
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
         * Each outer element wraps its own list; flattening needs two loops.
         */
        @SerializedName("invoiceBillInfoField")
        public List<InvoiceBillInfo> invoiceBillInfos;
    }

    public class InvoiceBillInfo {
        @SerializedName("adSoyadUnvanField")
        public String adSoyandUnvan;

        @SerializedName("faturaAnahtarField")
        public FaturaAnahtar faturaAnahtar;

        @SerializedName("orjinalTutarField")
        public double orjinalTutar;

        @SerializedName("sonOdemeTarihiField")
        public String sonOdemeTarihi;

        @SerializedName("faturaDurumField")
        public int faturaDurum;
    }

    public class FaturaAnahtar {

        @SerializedName("faturaNoField")
        public String faturaNo;

        @SerializedName("odemeDonemiField")
        public String odemeDonemi;
    }
}
