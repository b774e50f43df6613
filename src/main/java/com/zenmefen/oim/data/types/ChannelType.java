package com.zenmefen.oim.data.types;

import androidx.annotation.Keep;

@Keep
public enum ChannelType {
    /**
     * position does not follow declaration order, so ordinal() cannot stand in for position;
     * BROADBAND sends the value INTERNET.
     */
    MOBILE(1, "MOBILE"),
    BROADBAND(0, "INTERNET"),
    FIXEDLINE(2, "FIXEDLINE");

    public final int position;
    public final String value;

    ChannelType(int position, String value) {
        this.position = position;
        this.value = value;
    }
}
