package com.melveren.oim.abonelik.subscriberandpackage.models;

import com.google.gson.annotations.SerializedName;

/**
 * Package-change confirmation response; unlike PaketDegisiklikOnayResponseModel it also carries a
 * transaction id and UnderlyingResultCode.
 */
public class PaketDegisiklikOnayExistingResponseModel {

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    /**
     * Non-static inner class: constructing it requires an enclosing response instance.
     */
    public class UnderlyingResponse {

        @SerializedName("resultCodeField")
        public int resultCodefield;

        @SerializedName("resultDescField")
        public String resultDescfield;

        @SerializedName("transactionIdField")
        public int transactionId;

    }

    /**
     * Kept as a String, while the nested resultCodefield is an int.
     */
    @SerializedName("UnderlyingResultCode")
    public String UnderlyingResultCode;
}
