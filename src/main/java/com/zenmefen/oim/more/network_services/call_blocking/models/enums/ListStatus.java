package com.zenmefen.oim.more.network_services.call_blocking.models.enums;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON keys match the constant names, so renaming a constant changes only the Java side while
 * the wire value stays fixed by its key.
 */
@Keep
public enum ListStatus {

    @SerializedName("ACTIVE")
    ACTIVE,
    @SerializedName("DEACTIVE")
    DEACTIVE,
    @SerializedName("CLOSE")
    CLOSE

}
