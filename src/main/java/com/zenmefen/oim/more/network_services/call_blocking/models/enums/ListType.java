package com.zenmefen.oim.more.network_services.call_blocking.models.enums;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant carries a fixed position that callers read through getPosition.
 */
@Keep
public enum ListType {

    @SerializedName("BLACKLIST")
    BLACKLIST(0),
    @SerializedName("WHITELIST")
    WHITELIST(1);

    private final int position;

    /**
     * Positions must stay unique, with BLACKLIST at 0 and WHITELIST at 1.
     */
    ListType(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
