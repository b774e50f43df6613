package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Product cancellation result: a top-level code plus an underlying result code and description.
 */
public class UrunIptalResponseModel {
    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @SerializedName("ResultMessage")
    public String resultMessage;
    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    public class UnderlyingResponse {
        @SerializedName("resultCodeField")
        public int resultCode;
        @SerializedName("resultDescField")
        public String resultDesc;
    }
}
