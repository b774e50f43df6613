package com.melveren.oim.abonelik.subscriberandpackage.models;

import unnamed.kv4;

/**
 * Package-change confirmation response; unlike PaketDegisiklikOnayResponseModel it also carries a
 * transaction id and UnderlyingResultCode.
 */
public class PaketDegisiklikOnayExistingResponseModel {

    @kv4("ResultCode")
    public int resultCode;

    @kv4("ResultMessage")
    public String resultMessage;

    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @kv4("UnderlyingResponse")
    public UnderlyingResponse response;

    /**
     * Non-static inner class: constructing it requires an enclosing response instance.
     */
    public class UnderlyingResponse {

        @kv4("resultCodeField")
        public int resultCodefield;

        @kv4("resultDescField")
        public String resultDescfield;

        @kv4("transactionIdField")
        public int transactionId;

    }

    /**
     * Kept as a String, while the nested resultCodefield is an int.
     */
    @kv4("UnderlyingResultCode")
    public String UnderlyingResultCode;
}
