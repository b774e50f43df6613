package com.zenmefen.oim.more.network_services.caller_id_plus.model;

import androidx.annotation.Keep;

import unnamed.JsonKey;

/**
 * The JSON keys match the constant names, so a rename changes only the Java side.
 */
@Keep
public enum CallerIdPlusSubscriptionType {
    @JsonKey("NO_SUBSCRIPTION")
    NO_SUBSCRIPTION,
    @JsonKey("MONTHLY_SUBSCRIPTION")
    MONTHLY_SUBSCRIPTION,
    @JsonKey("SIX_MONTHLY_SUBSCRIPTION")
    SIX_MONTHLY_SUBSCRIPTION,
    @JsonKey("FREE_SUBSCRIPTION")
    FREE_SUBSCRIPTION
}
