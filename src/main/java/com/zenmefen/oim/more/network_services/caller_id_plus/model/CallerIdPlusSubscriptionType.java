package com.zenmefen.oim.more.network_services.caller_id_plus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON keys match the constant names, so a rename changes only the Java side.
 */
@Keep
public enum CallerIdPlusSubscriptionType {
    @SerializedName("NO_SUBSCRIPTION")
    NO_SUBSCRIPTION,
    @SerializedName("MONTHLY_SUBSCRIPTION")
    MONTHLY_SUBSCRIPTION,
    @SerializedName("SIX_MONTHLY_SUBSCRIPTION")
    SIX_MONTHLY_SUBSCRIPTION,
    @SerializedName("FREE_SUBSCRIPTION")
    FREE_SUBSCRIPTION
}
