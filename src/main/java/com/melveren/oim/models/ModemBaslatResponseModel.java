package com.melveren.oim.models;

import unnamed.JsonKey;

/**
 * Modem start result, with status fields only.
 */
public class ModemBaslatResponseModel {
    @JsonKey("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @JsonKey("ResultCode")
    public int resultCode;

    @JsonKey("ResultMessage")
    public String resultMessage;
}
