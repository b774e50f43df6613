package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Wraps the gateway response message. The field is marked with Expose as well as SerializedName.
 */
public class UnderlyingResponseJSON {


    @SerializedName("PGWResponseMessage")
    @Expose
    private PGWResponseMessage PGWResponseMessage;

    public PGWResponseMessage getPGWResponseMessage() {
        return PGWResponseMessage;
    }

    public void setPGWResponseMessage(PGWResponseMessage PGWResponseMessage) {
        this.PGWResponseMessage = PGWResponseMessage;
    }
}
