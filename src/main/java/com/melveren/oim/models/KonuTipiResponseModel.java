package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Subject type list. Each element carries its ServiceId, so entries can be filtered per service.
 */
public class KonuTipiResponseModel {
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("SubjectTypeList")
    public List<ServiceType> subjectTypeList;


    public class ServiceType {
        @SerializedName("ServiceId")
        public String serviceId;

        @SerializedName("SubjectTypeId")
        public String subjectTypeId;

        @SerializedName("SubjectTypeName")
        public String subjectTypeName;
    }

    public static KonuTipiResponseModel instance;
}
