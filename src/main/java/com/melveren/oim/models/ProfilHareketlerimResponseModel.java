package com.melveren.oim.models;

import java.util.List;

import unnamed.kv4;

/**
 * Profile history response, with a single cache entry held in static fields.
 */
public class ProfilHareketlerimResponseModel {

    public static String cachedKey;
    public static ProfilHareketlerimResponseModel instance;

    @kv4("ResultCode")
    public int resultCode;
    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @kv4("ResultMessage")
    public String resultMessage;
    @kv4("UnderlyingResponse")
    public UnderlyingResponse response;

    public class UnderlyingResponse {
        @kv4("reqInfoResponseField")
        public ReqInfoResponse reqInfoResponse;
        @kv4("profileHistoryField")
        public List<ProfileHistory> profileHistories;
    }

    public class ReqInfoResponse {
        @kv4("returnCodeField")
        public int returnCode;
        @kv4("returnMessageField")
        public String returnMessage;
    }

    public class ProfileHistory {
        @kv4("profileIdField")
        public int profileId;
        @kv4("profileDescField")
        public String profileDesc;
        @kv4("profileStartDateField")
        public String profileStartDate;
        @kv4("profileEndDateField")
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
