package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Modem start result, with status fields only.
 */
public class ModemBaslatResponseModel {
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;
}
