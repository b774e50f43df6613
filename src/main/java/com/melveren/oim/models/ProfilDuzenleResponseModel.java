package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * The top-level result fields and the underlying result both carry a code, and they are read from
 * different keys.
 */
public class ProfilDuzenleResponseModel {
    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @SerializedName("ResultMessage")
    public String resultMessage;
    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    /**
     * Inner class that is not static, so creating it needs an enclosing instance.
     */
    public class UnderlyingResponse {
        @SerializedName("resultDescField")
        public String resultDesc;
        @SerializedName("resultCodeField")
        public int resultCode;
    }
}
