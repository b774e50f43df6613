package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Response model whose fields are filled by the JSON field annotations; each value is kept as the
 * raw string the service sends.
 */
public class ArayaniBil {

    @Expose
    public String callnowblockforcalled;

    @Expose
    public String callnowblockforcalling;

    /**
     * Values are kept as strings; their format is not checked here.
     */
    @Expose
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

    @Expose
    public String cfu;

    @Expose
    public String dcf;

    /**
     * Email fields sit next to the call settings in the same response.
     */
    @Expose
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

    @Expose
    public String emailstatus;

    @Expose
    public String emailtype;

    public String getWhoCalledActivated() {
        return whoCalledActivated;
    }

    @Expose
    public String errorCode;

    @Expose
    public String errorMessage;

    /**
     * The JSON key is "whoCalled_activated", which differs from the field name, so the explicit
     * name is needed.
     */
    @Expose
    @SerializedName("whoCalled_activated")
    public String whoCalledActivated;

}
