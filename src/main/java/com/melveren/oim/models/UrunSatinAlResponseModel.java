package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Purchase result: a top-level code plus an underlying result code and description.
 */
public class UrunSatinAlResponseModel {
    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @SerializedName("ResultMessage")
    public String resultMessage;
    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    public class UnderlyingResponse {
        @SerializedName("resultDescField")
        public String resultDesc;
        @SerializedName("resultCodeField")
        public int resultCode;
    }
}
