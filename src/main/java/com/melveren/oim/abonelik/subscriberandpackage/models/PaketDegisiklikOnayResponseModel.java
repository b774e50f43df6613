package com.melveren.oim.abonelik.subscriberandpackage.models;

import com.google.gson.annotations.SerializedName;

/**
 * Package-change confirmation response with only the result code and description in the nested
 * response.
 */
public class PaketDegisiklikOnayResponseModel {

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    public class UnderlyingResponse {

        @SerializedName("resultCodeField")
        public int resultCodefield;

        @SerializedName("resultDescField")
        public String resultDescfield;

    }
}
