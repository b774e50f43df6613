package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Message header; every field, including the date-times and response code, is kept as a raw
 * String.
 */
public class Header {

    @Expose
    @SerializedName("MessageID")
    private String MessageID;

    @Expose
    @SerializedName("MessageVersion")
    private String MessageVersion;

    @Expose
    @SerializedName("MessageType")
    private String MessageType;

    @Expose
    @SerializedName("MessageSendDateTime")
    private String MessageSendDateTime;

    @Expose
    @SerializedName("ProcessSource")
    private String ProcessSource;

    @Expose
    @SerializedName("ProcessCode")
    private String ProcessCode;

    @Expose
    @SerializedName("ClientCode")
    private String ClientCode;

    /**
     * Stored as text, so a numeric check needs parsing and has to handle null.
     */
    @Expose
    @SerializedName("ResponseCode")
    private String ResponseCode;

    @Expose
    @SerializedName("ResponseExplanation")
    private String ResponseExplanation;

    /**
     * No format is enforced; the value is stored exactly as given.
     */
    @Expose
    @SerializedName("TransactionDateTime")
    private String TransactionDateTime;

    public String getMessageID() {
        return MessageID;
    }

    public String getMessageVersion() {
        return MessageVersion;
    }

    public String getMessageType() {
        return MessageType;
    }

    public String getMessageSendDateTime() {
        return MessageSendDateTime;
    }

    public String getProcessSource() {
        return ProcessSource;
    }

    public String getProcessCode() {
        return ProcessCode;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseExplanation() {
        return ResponseExplanation;
    }

    public String getTransactionDateTime() {
        return TransactionDateTime;
    }

    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
    }

    public void setMessageID(String messageID) {
        MessageID = messageID;
    }

    public void setMessageSendDateTime(String messageSendDateTime) {
        MessageSendDateTime = messageSendDateTime;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    public void setMessageVersion(String messageVersion) {
        MessageVersion = messageVersion;
    }

    public void setProcessCode(String processCode) {
        ProcessCode = processCode;
    }

    public void setProcessSource(String processSource) {
        ProcessSource = processSource;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseExplanation(String responseExplanation) {
        ResponseExplanation = responseExplanation;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        TransactionDateTime = transactionDateTime;
    }

}
