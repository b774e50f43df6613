package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Contact form response carrying only the common result fields.
 */
public class BizeUlasinResponseModel {

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;
}
