package com.melveren.oim.models;

import unnamed.JsonExpose;
import unnamed.JsonKey;

/**
 * Gateway message with a Data part and a Header part. The fields share their type names, so inside
 * this class those names refer to the fields.
 */
public class PGWResponseMessage {


    public PGWResponseMessage() {
    }

    @JsonExpose
    @JsonKey("Data")
    private Data Data;
    @JsonExpose
    @JsonKey("Header")
    private Header Header;

    public Data getData() {
        return Data;
    }

    public Header getHeader() {
        return Header;
    }

    public void setData(Data data) {
        Data = data;
    }

    public void setHeader(Header header) {
        Header = header;
    }
}
