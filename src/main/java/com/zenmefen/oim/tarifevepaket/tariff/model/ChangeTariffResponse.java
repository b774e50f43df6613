package com.zenmefen.oim.tarifevepaket.tariff.model;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Response to a tariff change request; tariffId and token carry what later calls need, and the two
 * flags come from the same payload.
 */
public class ChangeTariffResponse extends BaseModel {

    private static final String ACCEPTED_CODE_FIRST = "1378";
    private static final String ACCEPTED_CODE_SECOND = "1380";

    /**
     * The wire key is "commutable" while the field is spelled commitable, so renaming the field
     * does not change what is read; the annotation must keep the wire spelling.
     */
    @SerializedName("commutable")
    private boolean commitable;

    @SerializedName("downsell")
    private boolean downsell;

    @SerializedName("tariffId")
    private String tariffId;

    @SerializedName("token")
    private String token;

    public String getTariffId() {
        return tariffId;
    }

    public boolean getCommitable() {
        return commitable;
    }

    public boolean getDownsell() {
        return downsell;
    }

    /**
     * True only when the return code from the base model equals "1378" or "1380"; a null return
     * code gives false rather than throwing, since the constant is the receiver of equals.
     */
    public boolean hasAcceptedReturnCode() {
        return ACCEPTED_CODE_FIRST.equals(getReturnCode()) || ACCEPTED_CODE_SECOND.equals(getReturnCode());
    }

    public void setCommitable(boolean commitable) {
        this.commitable = commitable;
    }

    public void setDownsell(boolean downsell) {
        this.downsell = downsell;
    }

    public void setTariffId(String tariffId) {
        this.tariffId = tariffId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
