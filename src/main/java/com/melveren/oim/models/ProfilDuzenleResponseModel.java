package com.melveren.oim.models;

import unnamed.kv4;

/**
 * The top-level result fields and the underlying result both carry a code, and they are read from
 * different keys.
 */
public class ProfilDuzenleResponseModel {
    @kv4("ResultCode")
    public int resultCode;
    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @kv4("ResultMessage")
    public String resultMessage;
    @kv4("UnderlyingResponse")
    public UnderlyingResponse response;

    /**
     * Inner class that is not static, so creating it needs an enclosing instance.
     */
    public class UnderlyingResponse {
        @kv4("resultDescField")
        public String resultDesc;
        @kv4("resultCodeField")
        public int resultCode;
    }
}
