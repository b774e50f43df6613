package com.melveren.oim.models;

import java.util.List;

import unnamed.kv4;

/**
 * Bill info response; its FaturaAnahtar has no hesapNo, unlike the payment variant.
 */
public class FaturaBilgileriResponseModel {

    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @kv4("ResultCode")
    public int resultCode;
    @kv4("ResultMessage")
    public String resultMessage;

    @kv4("UnderlyingResponse")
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
         * Each outer element wraps its own list; flattening needs two loops.
         */
        @kv4("invoiceBillInfoField")
        public List<InvoiceBillInfo> invoiceBillInfos;
    }

    public class InvoiceBillInfo {
        @kv4("adSoyadUnvanField")
        public String adSoyandUnvan;

        @kv4("faturaAnahtarField")
        public FaturaAnahtar faturaAnahtar;

        @kv4("orjinalTutarField")
        public int orjinalTutar;

        @kv4("sonOdemeTarihiField")
        public String sonOdemeTarihi;

        @kv4("faturaDurumField")
        public int faturaDurum;
    }

    public class FaturaAnahtar {

        @kv4("faturaNoField")
        public String faturaNo;

        @kv4("odemeDonemiField")
        public String odemeDonemi;
    }
}
