package com.zenmefen.oim.more.value_added_services.models;

import androidx.annotation.Keep;

import unnamed.JsonName;

/**
 * Kept so constants still bind to their JSON names after shrinking; each value picks how a
 * subscription input is drawn.
 */
@Keep
public enum SubscriptionInputType {
    @JsonName("DROPDOWN")
    DROPDOWN,

    @JsonName("DATEPICKER")
    DATEPICKER,

    @JsonName("TEXT")
    TEXT
}
