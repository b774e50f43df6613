package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Subject list response. The static instance is a shared holder that is assigned elsewhere.
 */
public class KonuResponseModel {
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("SubjectList")
    public List<Subject> subjectList;

    public class Subject {
        @SerializedName("SubjectId")
        public String subjectId;

        @SerializedName("SubjectName")
        public String subjectName;

        @SerializedName("SubjectTypeId")
        public String subjectTypeId;
    }

    public static KonuResponseModel instance;
}
