package com.zenmefen.oim.odemeler.credit;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable holder for the amount choices, kept as strings, plus an accompanying URL.
 */
public class AmountsResponse {

    @SerializedName("amounts")
    public final List<String> amounts;

    @SerializedName("url")
    public final String url;

    public AmountsResponse(final List<String> amounts, final String url) {
        this.amounts = amounts;
        this.url = url;

    }

}
