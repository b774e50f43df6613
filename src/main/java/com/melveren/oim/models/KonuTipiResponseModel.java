package com.melveren.oim.models;

import java.util.List;

import unnamed.JsonKey;

/**
 * Subject type list. Each element carries its ServiceId, so entries can be filtered per service.
 */
public class KonuTipiResponseModel {
    @JsonKey("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @JsonKey("ResultCode")
    public int resultCode;

    @JsonKey("ResultMessage")
    public String resultMessage;

    @JsonKey("SubjectTypeList")
    public List<ServiceType> subjectTypeList;


    public class ServiceType {
        @JsonKey("ServiceId")
        public String serviceId;

        @JsonKey("SubjectTypeId")
        public String subjectTypeId;

        @JsonKey("SubjectTypeName")
        public String subjectTypeName;
    }

    public static KonuTipiResponseModel instance;
}
