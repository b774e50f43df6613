package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Profile history response, with a single cache entry held in static fields.
 */
public class ProfilHareketlerimResponseModel {

    public static String cachedKey;
    public static ProfilHareketlerimResponseModel instance;

    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @SerializedName("ResultMessage")
    public String resultMessage;
    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    public class UnderlyingResponse {
        @SerializedName("reqInfoResponseField")
        public ReqInfoResponse reqInfoResponse;
        @SerializedName("profileHistoryField")
        public List<ProfileHistory> profileHistories;
    }

    public class ReqInfoResponse {
        @SerializedName("returnCodeField")
        public int returnCode;
        @SerializedName("returnMessageField")
        public String returnMessage;
    }

    public class ProfileHistory {
        @SerializedName("profileIdField")
        public int profileId;
        @SerializedName("profileDescField")
        public String profileDesc;
        @SerializedName("profileStartDateField")
        public String profileStartDate;
        @SerializedName("profileEndDateField")
        public String profileEndDate;
    }

    /**
     * Returns the cached instance only when mdn is not null and equals cachedKey. Any other case,
     * including a key match with no instance, returns null. The static fields are not
     * synchronized, so callers must keep cachedKey and instance consistent.
     */
    static public ProfilHareketlerimResponseModel getCachedInstance(String mdn) {
        if (mdn != null && cachedKey != null && cachedKey.equals(mdn)) {
            if (instance == null)
                return null;
            else
                return instance;
        } else {
            return null;
        }
    }
}
