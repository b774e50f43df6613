package com.melveren.oim.models;

import java.util.List;

import unnamed.JsonKey;

/**
 * Quota response. ResultCode is a String here, unlike the int used in the sibling models.
 */
public class KotaSorgulamaResponseModel {

    @JsonKey("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @JsonKey("ResultCode")
    public String resultCode;

    @JsonKey("ResultMessage")
    public String resultMessage;

    @JsonKey("UnderlyingResponse")
    public UnderlyingResponse response;

    /**
     * The nested ResultCode is separate from the outer one. The JSON key UpdatedDate is mapped to
     * infoDate.
     */
    public class UnderlyingResponse {
        @JsonKey("UpdatedDate")
        public String infoDate;

        @JsonKey("ResultCode")
        public String resultCode;

        @JsonKey("PeriodQuotaInfos")
        public List<QuotaInfo> QuotaInfo;
    }

    /**
     * All quota amounts are kept as strings exactly as received.
     */
    public class QuotaInfo {
        @JsonKey("Period")
        public Period period;

        @JsonKey("BaseDownloadQuota")
        public String baseDownloadQuota;

        @JsonKey("BaseUploadQuota")
        public String baseUploadQuota;

        @JsonKey("TotalDownloadQuota")
        public String totalDownloadQuota;

        @JsonKey("TotalUploadQuota")
        public String totalUploadQuota;

        @JsonKey("AdditionalDownloadQuota")
        public String additionalDownloadQuota;

        @JsonKey("AdditionalUploadQuota")
        public String additionalUploadQuota;
    }

    public class Period {
        @JsonKey("Month")
        public String month;

        @JsonKey("Year")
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
