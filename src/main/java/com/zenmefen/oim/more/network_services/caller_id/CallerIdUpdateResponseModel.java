package com.zenmefen.oim.more.network_services.caller_id;

import com.google.gson.annotations.SerializedName;

public class CallerIdUpdateResponseModel {

    @SerializedName("errorCode")
    private String errorCode;

    /**
     * The message is read from "message" or, failing that, from "errorMessage".
     */
    @SerializedName(value = "message", alternate = "errorMessage")
    private String message;

    @SerializedName("returnCode")
    private String returnCode;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getReturnCode() {
        return returnCode;
    }

    /**
     * Only the error codes "9999" and "1" count as failures. A null or any other code returns
     * false.
     */
    public boolean hasError(){
        return "9999".equals(errorCode) || "1".equals(errorCode);
    }
}
