package com.zenmefen.oim.more.network_services.call_forwarding.model;

import androidx.annotation.Keep;

/**
 * Each constant's value is the same text as its name.
 */
@Keep
public enum ForwardType {

    TELEPHONE("TELEPHONE"),
    ANSWERPHONE("ANSWERPHONE");

    private String value;

    ForwardType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
