package com.melveren.oim.models;

import unnamed.iv4;
import unnamed.kv4;

/**
 * Message header; every field, including the date-times and response code, is kept as a raw
 * String.
 */
public class Header {

    @iv4
    @kv4("MessageID")
    private String MessageID;

    @iv4
    @kv4("MessageVersion")
    private String MessageVersion;

    @iv4
    @kv4("MessageType")
    private String MessageType;

    @iv4
    @kv4("MessageSendDateTime")
    private String MessageSendDateTime;

    @iv4
    @kv4("ProcessSource")
    private String ProcessSource;

    @iv4
    @kv4("ProcessCode")
    private String ProcessCode;

    @iv4
    @kv4("ClientCode")
    private String ClientCode;

    /**
     * Stored as text, so a numeric check needs parsing and has to handle null.
     */
    @iv4
    @kv4("ResponseCode")
    private String ResponseCode;

    @iv4
    @kv4("ResponseExplanation")
    private String ResponseExplanation;

    /**
     * No format is enforced; the value is stored exactly as given.
     */
    @iv4
    @kv4("TransactionDateTime")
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
