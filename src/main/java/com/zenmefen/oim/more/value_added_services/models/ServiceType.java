package com.zenmefen.oim.more.value_added_services.models;

import androidx.annotation.Keep;

import unnamed.JsonName;

/**
 * Kept so constants still bind to their JSON names after shrinking.
 */
@Keep
public enum ServiceType {
    @JsonName("SUBSCRIPTION")
    SUBSCRIPTION,

    @JsonName("INQUIRE")
    INQUIRE,

}
