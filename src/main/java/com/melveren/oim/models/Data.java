package com.melveren.oim.models;

import unnamed.iv4;
import unnamed.kv4;

/**
 * Holds an adaptor response string and an account number list.
 */
public class Data {
    @iv4
    @kv4("AdaptorResponse")
    private String AdaptorResponse;


    public String getAdaptorResponse() {
        return AdaptorResponse;
    }

    @iv4
    @kv4("hesapNoBilgiDizi")
    private HesapNoBilgiDizi hesapNoBilgiDizi;

    public HesapNoBilgiDizi getHesapNoBilgiDizi() {
        return hesapNoBilgiDizi;
    }

    public void setHesapNoBilgiDizi(HesapNoBilgiDizi hesapNoBilgiDizi) {
        this.hesapNoBilgiDizi = hesapNoBilgiDizi;
    }

    public void setAdaptorResponse(String AdaptorResponse) {
        this.AdaptorResponse = AdaptorResponse;
    }
}
