package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Each field carries both SerializedName and Expose, so they are handled differently from fields that have only
 * SerializedName.
 */
public class UnderlyingResponse {

    @SerializedName("MessageGroupId")
    @Expose
    private String MessageGroupId;

    @SerializedName("Message")
    @Expose
    private String Message;

    @SerializedName("Response")
    @Expose
    private String Response;

    @SerializedName("ResponseCode")
    @Expose
    private String ResponseCode;

    /**
     * The getters and setters map fields with capitalized names to the usual accessor names.
     */
    public String getMessage() {
        return Message;
    }

    public String getMessageGroupId() {
        return MessageGroupId;
    }

    public String getResponse() {
        return Response;
    }

    public String getResponseCode() {
        return ResponseCode;
    }


    public void setMessage(String message) {
        Message = message;
    }

    public void setMessageGroupId(String messageGroupId) {
        MessageGroupId = messageGroupId;
    }

    public void setResponse(String response) {
        Response = response;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }
}
