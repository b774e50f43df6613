package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Service list response, with a single-slot static cache keyed by a caller-supplied string.
 */
public class HizmetTuruResponseModel {
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("ServiceList")
    public List<HizmetTuruResponseModel.Service> serviceList;

    public class Service {
        @SerializedName("ServiceId")
        public String serviceId;

        @SerializedName("ServiceName")
        public String serviceName;
    }

    // region Cache
    public static HizmetTuruResponseModel cachedInstance;
    public static String cachedKey;


    /**
     * Returns the cached instance only when the key equals cachedKey. Otherwise, or when nothing
     * is stored, the result is null. The two static fields are set elsewhere and are not
     * synchronized.
     */
    public static HizmetTuruResponseModel getCached(String key) {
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
