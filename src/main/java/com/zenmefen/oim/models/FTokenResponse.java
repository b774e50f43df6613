package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

public class FTokenResponse {

    @SerializedName("ProcessUniqueIdentifier")
    private String uniqueId;

    /**
     * Primitive int: a missing key reads as 0, indistinguishable from a real 0 result.
     */
    @SerializedName("ResultCode")
    private int resultCode;

    @SerializedName("ResultMessage")
    private String resultMessage;

    @SerializedName("AccountNo")
private String accountNo;

    /**
     * Primitive, so absent means false; the getter is getHardCopy rather than isHardCopy.
     */
    @SerializedName("HardCopy")
private boolean hardCopy;

    @SerializedName("Period")
private String period;

    @SerializedName("ServiceType")
private String serviceType;

    public FTokenResponse(String uniqueId, int resultCode, String resultMessage, String accountNo, boolean hardCopy, String period, String serviceType) {
        this.uniqueId = uniqueId;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
        this.accountNo = accountNo;
        this.hardCopy = hardCopy;
        this.period = period;
        this.serviceType = serviceType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public boolean getHardCopy() {
        return hardCopy;
    }

    public void setHardCopy(boolean hardCopy) {
        this.hardCopy = hardCopy;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
