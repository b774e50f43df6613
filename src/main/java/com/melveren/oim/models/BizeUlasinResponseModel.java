package com.melveren.oim.models;

import unnamed.kv4;

/**
 * Contact form response carrying only the common result fields.
 */
public class BizeUlasinResponseModel {

    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @kv4("ResultCode")
    public int resultCode;

    @kv4("ResultMessage")
    public String resultMessage;
}
