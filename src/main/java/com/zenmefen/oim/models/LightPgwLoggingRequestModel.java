package com.zenmefen.oim.models;

import org.json.JSONObject;

import unnamed.BaseRequestModel;
import unnamed.SessionInfo;

/**
 * Builds the JSON body for a light PGW log entry, using the channel, service number, session
 * identifier and username from the given session.
 */
public class LightPgwLoggingRequestModel extends BaseRequestModel {

    private SessionInfo sessionShared;
    private String otherCustomerIdentificationNo;
    private String tid;
    private String rccode;
    private String desc;
    private String detail;

    public LightPgwLoggingRequestModel(SessionInfo sessionShared, String otherCustomerIdentificationNo, String tid, String rccode, String desc, String detail) {
        this.sessionShared = sessionShared;
        this.otherCustomerIdentificationNo = otherCustomerIdentificationNo;
        this.tid = tid;
        this.rccode = rccode;
        this.desc = desc;
        this.detail = detail;
    }

    /**
     * @return Istek icin JSONObject
     */
    public JSONObject getJsonObject() {
        // Errors while filling the object are swallowed, so a partly filled object can be
        // returned.
        final JSONObject object = new JSONObject();
        try {
            // Throws, and is caught, if sessionShared is null; the returned object is then empty.
            object.put("Channel", sessionShared.getChannel());
            object.put("ServiceNo", sessionShared.getServiceNo());

            object.put("SessionIdentifier", sessionShared.getSessionIdentifier());
            object.put("UserName", sessionShared.getUserName());

            object.put("tid", tid);
            object.put("otherCustomerIdentificationNo", otherCustomerIdentificationNo);
            object.put("rccode", rccode);
            object.put("desc", desc);
            object.put("detail", detail);
        } catch (Exception ignored) {
        }
        return object;
    }
}
