package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;
import unnamed.SessionContext;

/**
 * Request for another customer's unpaid bills.
 */
public class OthersUnpaidBillRequestModel extends BaseRequestBody {


    @SerializedName("otherCustomerIdentificationNo")
    private String otherCustomerIdentificationNo;


    @SerializedName("captcha")
    private String captcha;



    public OthersUnpaidBillRequestModel(SessionContext sessionContext, String captcha, String otherCustomerIdentificationNo) {
        this.captcha = captcha;
        this.otherCustomerIdentificationNo = otherCustomerIdentificationNo;

        // Session-derived base fields are filled after this class's own fields are assigned.
        readFrom(sessionContext);
    }

}
