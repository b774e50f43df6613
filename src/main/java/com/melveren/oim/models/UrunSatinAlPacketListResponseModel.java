package com.melveren.oim.models;

import java.util.List;

import unnamed.kv4;

/**
 * Packet list response, held in a static field that is shared across the app.
 */
public class UrunSatinAlPacketListResponseModel {

    public static UrunSatinAlPacketListResponseModel instance;

    @kv4("ResultCode")
    public int resultCode;
    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @kv4("ResultMessage")
    public String resultMessage;
    @kv4("ServiceTypeList")
    public List<ServiceType> serviceTypes;
    @kv4("EkAknInformation")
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

        @kv4("ServiceTypeId")
        public String serviceTypeId;
        @kv4("ServiceTypeName")
        public String serviceTypeName;
        @kv4("FormTitles")
        public String[] formTitles;
    }
}
