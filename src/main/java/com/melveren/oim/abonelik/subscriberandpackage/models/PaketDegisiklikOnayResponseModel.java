package com.melveren.oim.abonelik.subscriberandpackage.models;

import unnamed.kv4;

/**
 * Package-change confirmation response with only the result code and description in the nested
 * response.
 */
public class PaketDegisiklikOnayResponseModel {

    @kv4("ResultCode")
    public int resultCode;

    @kv4("ResultMessage")
    public String resultMessage;

    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @kv4("UnderlyingResponse")
    public UnderlyingResponse response;

    public class UnderlyingResponse {

        @kv4("resultCodeField")
        public int resultCodefield;

        @kv4("resultDescField")
        public String resultDescfield;

    }
}
