package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Product info response with its forms as a list of statement/address pairs.
 */
public class GetProductInfoResponseModel {

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("Description")
    public String description;

    /**
     * Null when the Forms key is absent.
     */
    @SerializedName("Forms")
    public List<Forms> formList;

    public class Forms {
        @SerializedName("Statement")
        public String statement;

        @SerializedName("Address")
        public String address;
    }
}
