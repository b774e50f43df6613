package com.melveren.oim.models;

import java.util.List;

import unnamed.kv4;

/**
 * Payment-side bill info response, with the same static per-session cache pattern.
 */
public class FaturaBilgileriOdemeResponseModel {

    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @kv4("ResultCode")
    public int resultCode;
    @kv4("ResultMessage")
    public String resultMessage;

    @kv4("UnderlyingResponse")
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

        @kv4("pReqResField")
        public PReqRes reqRes;

        @kv4("invoiceBillInfoField")
        public List<InvoiceBillInfoOuter> invoiceBillInfoOuters;
    }

    public class PReqRes {
        @kv4("returnCodeField")
        public int returnCode;

        @kv4("returnMessageField")
        public String returnMessage;
    }

    public class InvoiceBillInfoOuter {
        /**
         * Nested lists: each outer entry holds its own list of InvoiceBillInfo.
         */
        @kv4("invoiceBillInfoField")
        public List<InvoiceBillInfo> invoiceBillInfos;
    }

    public class InvoiceBillInfo {
        @kv4("adSoyadUnvanField")
        public String adSoyandUnvan;

        @kv4("faturaAnahtarField")
        public FaturaAnahtar faturaAnahtar;

        /**
         * An int, so fractional amounts cannot be held here.
         */
        @kv4("orjinalTutarField")
        public int orjinalTutar;

        @kv4("sonOdemeTarihiField")
        public String sonOdemeTarihi;

        @kv4("faturaDurumField")
        public int faturaDurum;
    }

    public class FaturaAnahtar {

        /**
         * Has no key annotation and starts at 1 for every new instance.
         */
        public int defaultType = 1;

        @kv4("hesapNoField")
        public String hesapNo;

        @kv4("faturaNoField")
        public String faturaNo;

        @kv4("odemeDonemiField")
        public String odemeDonemi;
    }
}
