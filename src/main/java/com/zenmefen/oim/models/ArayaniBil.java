package com.zenmefen.oim.models;

import unnamed.JsonField;
import unnamed.JsonName;

/**
 * Response model whose fields are filled by the JSON field annotations; each value is kept as the
 * raw string the service sends.
 */
public class ArayaniBil {

    @JsonField
    public String callnowblockforcalled;

    @JsonField
    public String callnowblockforcalling;

    /**
     * Values are kept as strings; their format is not checked here.
     */
    @JsonField
    public String cfnrc;

    public String getCallnowblockforcalled() {
        return callnowblockforcalled;
    }

    public String getCallnowblockforcalling() {
        return callnowblockforcalling;
    }

    public String getCfnrc() {
        return cfnrc;
    }

    public String getCfu() {
        return cfu;
    }

    public String getDcf() {
        return dcf;
    }

    @JsonField
    public String cfu;

    @JsonField
    public String dcf;

    /**
     * Email fields sit next to the call settings in the same response.
     */
    @JsonField
    public String email;

    public String getEmail() {
        return email;
    }

    public String getEmailstatus() {
        return emailstatus;
    }

    public String getEmailtype() {
        return emailtype;
    }

    /**
     * errorCode and errorMessage come in the same response as the data fields.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setCallnowblockforcalled(String callnowblockforcalled) {
        this.callnowblockforcalled = callnowblockforcalled;
    }

    public void setCallnowblockforcalling(String callnowblockforcalling) {
        this.callnowblockforcalling = callnowblockforcalling;
    }

    public void setCfnrc(String cfnrc) {
        this.cfnrc = cfnrc;
    }

    public void setCfu(String cfu) {
        this.cfu = cfu;
    }

    public void setDcf(String dcf) {
        this.dcf = dcf;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailstatus(String emailstatus) {
        this.emailstatus = emailstatus;
    }

    public void setEmailtype(String emailtype) {
        this.emailtype = emailtype;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setWhoCalledActivated(String whoCalledActivated) {
        this.whoCalledActivated = whoCalledActivated;
    }

    @JsonField
    public String emailstatus;

    @JsonField
    public String emailtype;

    public String getWhoCalledActivated() {
        return whoCalledActivated;
    }

    @JsonField
    public String errorCode;

    @JsonField
    public String errorMessage;

    /**
     * The JSON key is "whoCalled_activated", which differs from the field name, so the explicit
     * name is needed.
     */
    @JsonField
    @JsonName("whoCalled_activated")
    public String whoCalledActivated;

}
