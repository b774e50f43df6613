package com.melveren.oim.models;

import unnamed.kv4;

/**
 * Quota query response, with a single static copy cached per session identifier.
 */
public class AknKotaSorgulamaResponseModel {

    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @kv4("ResultCode")
    public int resultCode;
    @kv4("ResultMessage")
    public String resultMessage;
    @kv4("SessionIdentifier")
    public String sessionIdentifier;

    @kv4("UnderlyingResponse")
    public UnderlyingResponse response;

    public static AknKotaSorgulamaResponseModel sharedInstance;
    public static String cachedSessionIdentifier;
    /**
     * Returns the cached instance only when the given id equals the stored one; a null argument or
     * a null stored id always gives null.
     */
    public static AknKotaSorgulamaResponseModel getCachedForSession(String sessionIdentifier) {
        if (cachedSessionIdentifier != null && cachedSessionIdentifier.equals(sessionIdentifier)) {
            return sharedInstance == null ? null : sharedInstance;
        }
        return null;
    }

    public class UnderlyingResponse {
        @kv4("Akn")
        public String akn;

        @kv4("AknQuotaSpeed")
        public String aknQuoataSpeed;

        @kv4("DownloadQuota")
        public DownloadQuota downloadQuota;

        /**
         * Typed as DownloadQuota, so the Total and Remaining keys are read the same way as for the
         * download quota.
         */
        @kv4("UploadQuota")
        public DownloadQuota uploadQuota;

        @kv4("Period")
        public Period period;
    }

    public class DownloadQuota {

        /**
         * Totals and remaining amounts are Strings; any numeric use needs parsing by the caller.
         */
        @kv4("Total")
        public String total;

        @kv4("Remaining")
        public String remaining;
    }

    public class UploadQuota {

        @kv4("Total")
        public String total;

        @kv4("Remaining")
        public String remaining;
    }

    public class Period {

        @kv4("Month")
        public String month;

        @kv4("Year")
        public String year;
    }
}
