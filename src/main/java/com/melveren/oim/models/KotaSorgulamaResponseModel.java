package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Quota response. ResultCode is a String here, unlike the int used in the sibling models.
 */
public class KotaSorgulamaResponseModel {

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("ResultCode")
    public String resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    /**
     * The nested ResultCode is separate from the outer one. The JSON key UpdatedDate is mapped to
     * infoDate.
     */
    public class UnderlyingResponse {
        @SerializedName("UpdatedDate")
        public String infoDate;

        @SerializedName("ResultCode")
        public String resultCode;

        @SerializedName("PeriodQuotaInfos")
        public List<QuotaInfo> QuotaInfo;
    }

    /**
     * All quota amounts are kept as strings exactly as received.
     */
    public class QuotaInfo {
        @SerializedName("Period")
        public Period period;

        @SerializedName("BaseDownloadQuota")
        public String baseDownloadQuota;

        @SerializedName("BaseUploadQuota")
        public String baseUploadQuota;

        @SerializedName("TotalDownloadQuota")
        public String totalDownloadQuota;

        @SerializedName("TotalUploadQuota")
        public String totalUploadQuota;

        @SerializedName("AdditionalDownloadQuota")
        public String additionalDownloadQuota;

        @SerializedName("AdditionalUploadQuota")
        public String additionalUploadQuota;
    }

    public class Period {
        @SerializedName("Month")
        public String month;

        @SerializedName("Year")
        public String year;
    }

    // region Cache
    public static KotaSorgulamaResponseModel cachedInstance;
    public static String cachedKey;


    /**
     * Returns cachedInstance only for a key matching cachedKey, and null otherwise.
     */
    public static KotaSorgulamaResponseModel getCached(String key) {
        if(cachedKey != null && cachedKey.equals(key)) {
            if(cachedInstance == null) {
                return null;
            }
            return cachedInstance;
        }
        return null;
    }

    // endregion
}
