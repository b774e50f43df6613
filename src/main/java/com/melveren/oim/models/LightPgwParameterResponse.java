package com.melveren.oim.models;

import com.tt.ohm.models.LightPgwParameters;

import unnamed.JsonKey;

/**
 * Payment gateway parameter response wrapping a 3D response and a register-vault response. Either
 * one may be null when its key is absent.
 */
public class LightPgwParameterResponse {

    @JsonKey("ProcessUniqueIdentifier")
    private String processUniqueIdentifierString;

    @JsonKey("ResultCode")
    private int resultCode;

    @JsonKey("ResultMessage")
    private String resultMessage;

    @JsonKey("threeDResponse")
    private LightPgwParameters.LightPgwThreeDResponse lightPgwThreeDResponse;

    @JsonKey("registerVaultResponse")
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
