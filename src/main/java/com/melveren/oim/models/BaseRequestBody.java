package com.melveren.oim.models;

import unnamed.SessionContext;
import com.google.gson.annotations.SerializedName;

/**
 * Common request fields, filled in one go from a SessionContext.
 */
public class BaseRequestBody {

    @SerializedName("Channel")
    private String channel;

    @SerializedName("ServiceNo")
    private String servieNo;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("SessionIdentifier")
    private String sessionIdentifier;

    /**
     * Overwrites all four fields, including with nulls if the context returns them; a null
     * sessionContext throws NullPointerException.
     */
    public void readFrom(SessionContext sessionContext) {
        channel = sessionContext.getChannel();
        servieNo = sessionContext.getServiceNo();
        userName = sessionContext.getUserName();
        sessionIdentifier = sessionContext.getSessionIdentifier();
    }

    public String getChannel() {
        return channel;
    }

    public String getServiceNo() {
        return servieNo;
    }

    public String getSessionIdentifier() {
        return sessionIdentifier;
    }

    public String getUserName() {
        return userName;
    }
}
