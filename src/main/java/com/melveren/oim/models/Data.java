package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Holds an adaptor response string and an account number list.
 */
public class Data {
    @Expose
    @SerializedName("AdaptorResponse")
    private String AdaptorResponse;


    public String getAdaptorResponse() {
        return AdaptorResponse;
    }

    @Expose
    @SerializedName("hesapNoBilgiDizi")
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
