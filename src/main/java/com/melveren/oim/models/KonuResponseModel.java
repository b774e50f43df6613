package com.melveren.oim.models;

import java.util.List;

import unnamed.JsonKey;

/**
 * Subject list response. The static instance is a shared holder that is assigned elsewhere.
 */
public class KonuResponseModel {
    @JsonKey("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @JsonKey("ResultCode")
    public int resultCode;

    @JsonKey("ResultMessage")
    public String resultMessage;

    @JsonKey("SubjectList")
    public List<Subject> subjectList;

    public class Subject {
        @JsonKey("SubjectId")
        public String subjectId;

        @JsonKey("SubjectName")
        public String subjectName;

        @JsonKey("SubjectTypeId")
        public String subjectTypeId;
    }

    public static KonuResponseModel instance;
}
