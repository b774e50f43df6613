package com.zenmefen.oim.more.value_added_services.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Kept so constants still bind to their JSON names after shrinking; each value picks how a
 * subscription input is drawn.
 */
@Keep
public enum SubscriptionInputType {
    @SerializedName("DROPDOWN")
    DROPDOWN,

    @SerializedName("DATEPICKER")
    DATEPICKER,

    @SerializedName("TEXT")
    TEXT
}
