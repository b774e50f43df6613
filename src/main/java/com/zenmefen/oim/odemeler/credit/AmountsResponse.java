package com.zenmefen.oim.odemeler.credit;

import java.util.List;

import unnamed.JsonName;

/**
 * Immutable holder for the amount choices, kept as strings, plus an accompanying URL.
 */
public class AmountsResponse {

    @JsonName("amounts")
    public final List<String> amounts;

    @JsonName("url")
    public final String url;

    public AmountsResponse(final List<String> amounts, final String url) {
        this.amounts = amounts;
        this.url = url;

    }

}
