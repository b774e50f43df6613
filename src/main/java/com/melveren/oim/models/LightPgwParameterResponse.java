package com.melveren.oim.models;

import com.tt.ohm.models.LightPgwParameters;

import com.google.gson.annotations.SerializedName;

/**
 * Payment gateway parameter response wrapping a 3D response and a register-vault response. Either
 * one may be null when its key is absent.
 */
public class LightPgwParameterResponse {

    @SerializedName("ProcessUniqueIdentifier")
    private String processUniqueIdentifierString;

    @SerializedName("ResultCode")
    private int resultCode;

    @SerializedName("ResultMessage")
    private String resultMessage;

    @SerializedName("threeDResponse")
    private LightPgwParameters.LightPgwThreeDResponse lightPgwThreeDResponse;

    @SerializedName("registerVaultResponse")
    private LightPgwParameters.LightPgwRegisterVaultResponse registerVaultResponse;



    public LightPgwParameters.LightPgwThreeDResponse getLightPgwThreeDResponse() {
        return lightPgwThreeDResponse;
    }

    public int getResultCode() {
        return resultCode;
    }

    public LightPgwParameters.LightPgwRegisterVaultResponse getRegisterVaultResponse() {
        return registerVaultResponse;
    }

    public String getProcessUniqueIdentifierString() {
        return processUniqueIdentifierString;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
