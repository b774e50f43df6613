package com.melveren.oim.models;

import unnamed.kv4;

/**
 * Product cancellation result: a top-level code plus an underlying result code and description.
 */
public class UrunIptalResponseModel {
    @kv4("ResultCode")
    public int resultCode;
    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @kv4("ResultMessage")
    public String resultMessage;
    @kv4("UnderlyingResponse")
    public UnderlyingResponse response;

    public class UnderlyingResponse {
        @kv4("resultCodeField")
        public int resultCode;
        @kv4("resultDescField")
        public String resultDesc;
    }
}
