package com.zenmefen.oim.more.network_services.call_blocking.models.enums;

import androidx.annotation.Keep;

import unnamed.JsonKey;

/**
 * The JSON keys match the constant names, so renaming a constant changes only the Java side while
 * the wire value stays fixed by its key.
 */
@Keep
public enum ListStatus {

    @JsonKey("ACTIVE")
    ACTIVE,
    @JsonKey("DEACTIVE")
    DEACTIVE,
    @JsonKey("CLOSE")
    CLOSE

}
