package com.zenmefen.oim.more.value_added_services.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Kept so constants still bind to their JSON names after shrinking.
 */
@Keep
public enum ServiceType {
    @SerializedName("SUBSCRIPTION")
    SUBSCRIPTION,

    @SerializedName("INQUIRE")
    INQUIRE,

}
