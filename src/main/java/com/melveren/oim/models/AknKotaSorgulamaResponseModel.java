package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Quota query response, with a single static copy cached per session identifier.
 */
public class AknKotaSorgulamaResponseModel {

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("ResultMessage")
    public String resultMessage;
    @SerializedName("SessionIdentifier")
    public String sessionIdentifier;

    @SerializedName("UnderlyingResponse")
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
        @SerializedName("Akn")
        public String akn;

        @SerializedName("AknQuotaSpeed")
        public String aknQuoataSpeed;

        @SerializedName("DownloadQuota")
        public DownloadQuota downloadQuota;

        /**
         * Typed as DownloadQuota, so the Total and Remaining keys are read the same way as for the
         * download quota.
         */
        @SerializedName("UploadQuota")
        public DownloadQuota uploadQuota;

        @SerializedName("Period")
        public Period period;
    }

    public class DownloadQuota {

        /**
         * Totals and remaining amounts are Strings; any numeric use needs parsing by the caller.
         */
        @SerializedName("Total")
        public String total;

        @SerializedName("Remaining")
        public String remaining;
    }

    public class UploadQuota {

        @SerializedName("Total")
        public String total;

        @SerializedName("Remaining")
        public String remaining;
    }

    public class Period {

        @SerializedName("Month")
        public String month;

        @SerializedName("Year")
        public String year;
    }
}
