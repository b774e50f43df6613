package com.melveren.oim.abonelik.subscriberandpackage.models;

import java.util.List;

import unnamed.kv4;

/**
 * Package detail response; the offer list sits inside UnderlyingResponse rather than at the top
 * level.
 */
public class PaketDetailResponseModel {

    @kv4("ResultCode")
    public int resultCode;

    @kv4("ResultMessage")
    public String resultMessage;

    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @kv4("UnderlyingResponse")
    public UnderlyingResponse response;

    public class UnderlyingResponse {

        @kv4("resultCodeField")
        public int resultCode;

        @kv4("resultDescField")
        public String resultDescField;

        /**
         * Stays null when the list is absent, so callers must check before iterating.
         */
        @kv4("productOfferField")
        public List<ProdOffer> ProdOfferList;

    }

    public class ProdOffer {

        @kv4("productOfferIdField")
        public String productOfferIdField;

        @kv4("productOfferSpecIdField")
        public String productOfferSpecIdField;

        @kv4("priceField")
        public String priceField;

        @kv4("offerNameField")
        public String offerNameField;

        @kv4("descriptionField")
        public String descriptionField;

        /**
         * Sub-items are kept as one raw String, not parsed into a list here.
         */
        @kv4("subItemsField")
        public String subItemsField;

    }

    /**
     * Static and shared by every caller; nothing in this class sets or clears it.
     */
    public static PaketDetailResponseModel sharedInstance;

}
