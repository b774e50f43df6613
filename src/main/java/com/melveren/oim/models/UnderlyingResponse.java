package com.melveren.oim.models;

import unnamed.iv4;
import unnamed.kv4;

/**
 * Each field carries both kv4 and iv4, so they are handled differently from fields that have only
 * kv4.
 */
public class UnderlyingResponse {

    @kv4("MessageGroupId")
    @iv4
    private String MessageGroupId;

    @kv4("Message")
    @iv4
    private String Message;

    @kv4("Response")
    @iv4
    private String Response;

    @kv4("ResponseCode")
    @iv4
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
