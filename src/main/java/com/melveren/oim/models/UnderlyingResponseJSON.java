package com.melveren.oim.models;

import unnamed.iv4;
import unnamed.kv4;

/**
 * Wraps the gateway response message. The field is marked with iv4 as well as kv4.
 */
public class UnderlyingResponseJSON {


    @kv4("PGWResponseMessage")
    @iv4
    private PGWResponseMessage PGWResponseMessage;

    public PGWResponseMessage getPGWResponseMessage() {
        return PGWResponseMessage;
    }

    public void setPGWResponseMessage(PGWResponseMessage PGWResponseMessage) {
        this.PGWResponseMessage = PGWResponseMessage;
    }
}
