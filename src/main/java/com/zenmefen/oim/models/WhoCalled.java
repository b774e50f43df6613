package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Plain JSON-mapped model with public fields and getters and setters; every value, flags included,
 * is kept as a String exactly as it arrives.
 */
public class WhoCalled {
    //<editor-fold desc="Exits Members">
    @Expose
    public String callnowblockforcalled;
    @Expose
    public String callnowblockforcalling;
    @Expose
    public String cfnrc;
    @Expose
    public String cfu;
    @Expose
    public String dcf;
    @Expose
    public String email;
    @Expose
    public String emailstatus;
    @Expose
    public String emailtype;
    @Expose
    public String errorCode;
    @Expose
    public String errorMessage;
    /**
     * This field alone is mapped under a different JSON key; renaming the Java field does not
     * change the key it reads.
     */
    @Expose
    @SerializedName("whoCalled_activated")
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
