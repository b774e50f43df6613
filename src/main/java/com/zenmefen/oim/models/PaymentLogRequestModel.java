package com.zenmefen.oim.models;

import org.json.JSONObject;

import unnamed.BaseModel;
import unnamed.SessionHolder;

/**
 * Request body for payment error logging; it takes the session from SessionHolder when it is
 * built.
 */
public class PaymentLogRequestModel extends BaseModel {

    private final String otherCustomerId;
    private final String tId;
    private final int errorType;
    private final String detail;

    public PaymentLogRequestModel(String otherCustomerId, String tId, int errorType, String detail) {
        // Captures the session at construction time, so later session changes are not seen by this
        // object.
        this.sessionShared = SessionHolder.session;
        this.otherCustomerId = otherCustomerId;
        this.tId = tId;
        this.errorType = errorType;
        this.detail = detail;
    }


    /**
     * Builds the JSON body from the session captured earlier and the given fields. Any exception
     * while filling it is swallowed, so the result may be missing fields and is never null.
     */
    public JSONObject getJsonObject() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Channel", sessionShared.getChannel());
            jsonObject.put("ServiceNo", sessionShared.getServiceNo());
            jsonObject.put("SessionIdentifier", sessionShared.getSessionIdentifier());
            jsonObject.put("UserName", sessionShared.getUserName());
            jsonObject.put("Tid", tId);
            jsonObject.put("OtherCustomerIdentificationNo", otherCustomerId);

            jsonObject.put("ErrorType", errorType);
            jsonObject.put("Detail", detail);

        } catch (Exception ex) {
        }

        return jsonObject;
    }
}
