package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Packet list response, held in a static field that is shared across the app.
 */
public class UrunSatinAlPacketListResponseModel {

    public static UrunSatinAlPacketListResponseModel instance;

    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @SerializedName("ResultMessage")
    public String resultMessage;
    @SerializedName("ServiceTypeList")
    public List<ServiceType> serviceTypes;
    @SerializedName("EkAknInformation")
    public EkAknInformationModel ekAknInfoModel;

    /**
     * The ternary returns instance in both cases, so this can return null.
     */
    public static UrunSatinAlPacketListResponseModel getInstance() {
        return instance == null ? null : instance;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class ServiceType {

        @SerializedName("ServiceTypeId")
        public String serviceTypeId;
        @SerializedName("ServiceTypeName")
        public String serviceTypeName;
        @SerializedName("FormTitles")
        public String[] formTitles;
    }
}
