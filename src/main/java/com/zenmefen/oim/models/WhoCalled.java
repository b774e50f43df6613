package com.zenmefen.oim.models;

import unnamed.JsonField;
import unnamed.JsonName;

/**
 * Plain JSON-mapped model with public fields and getters and setters; every value, flags included,
 * is kept as a String exactly as it arrives.
 */
public class WhoCalled {
    //<editor-fold desc="Exits Members">
    @JsonField
    public String callnowblockforcalled;
    @JsonField
    public String callnowblockforcalling;
    @JsonField
    public String cfnrc;
    @JsonField
    public String cfu;
    @JsonField
    public String dcf;
    @JsonField
    public String email;
    @JsonField
    public String emailstatus;
    @JsonField
    public String emailtype;
    @JsonField
    public String errorCode;
    @JsonField
    public String errorMessage;
    /**
     * This field alone is mapped under a different JSON key; renaming the Java field does not
     * change the key it reads.
     */
    @JsonField
    @JsonName("whoCalled_activated")
    public String whoCalledActivated;
    //</editor-fold>

    //<editor-fold desc="Exits Methods">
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

    public String getEmail() {
        return email;
    }

    public String getEmailstatus() {
        return emailstatus;
    }

    public String getEmailtype() {
        return emailtype;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getWhoCalledActivated() {
        return whoCalledActivated;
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
    //</editor-fold>
}
