package com.melveren.oim.models;

import java.util.List;

import unnamed.kv4;

/**
 * Product info response with its forms as a list of statement/address pairs.
 */
public class GetProductInfoResponseModel {

    @kv4("ResultCode")
    public int resultCode;

    @kv4("ResultMessage")
    public String resultMessage;

    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @kv4("Description")
    public String description;

    /**
     * Null when the Forms key is absent.
     */
    @kv4("Forms")
    public List<Forms> formList;

    public class Forms {
        @kv4("Statement")
        public String statement;

        @kv4("Address")
        public String address;
    }
}
