package com.melveren.oim.abonelik.subscriberandpackage.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Package detail response; the offer list sits inside UnderlyingResponse rather than at the top
 * level.
 */
public class PaketDetailResponseModel {

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ResultMessage")
    public String resultMessage;

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    public class UnderlyingResponse {

        @SerializedName("resultCodeField")
        public int resultCode;

        @SerializedName("resultDescField")
        public String resultDescField;

        /**
         * Stays null when the list is absent, so callers must check before iterating.
         */
        @SerializedName("productOfferField")
        public List<ProdOffer> ProdOfferList;

    }

    public class ProdOffer {

        @SerializedName("productOfferIdField")
        public String productOfferIdField;

        @SerializedName("productOfferSpecIdField")
        public String productOfferSpecIdField;

        @SerializedName("priceField")
        public String priceField;

        @SerializedName("offerNameField")
        public String offerNameField;

        @SerializedName("descriptionField")
        public String descriptionField;

        /**
         * Sub-items are kept as one raw String, not parsed into a list here.
         */
        @SerializedName("subItemsField")
        public String subItemsField;

    }

    /**
     * Static and shared by every caller; nothing in this class sets or clears it.
     */
    public static PaketDetailResponseModel sharedInstance;

}
