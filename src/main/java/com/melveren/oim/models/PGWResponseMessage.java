package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Gateway message with a Data part and a Header part. The fields share their type names, so inside
 * this class those names refer to the fields.
 */
public class PGWResponseMessage {


    public PGWResponseMessage() {
    }

    @Expose
    @SerializedName("Data")
    private Data Data;
    @Expose
    @SerializedName("Header")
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
