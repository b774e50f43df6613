package com.zenmefen.oim.models;

/**
 * The order of the constants matters if anything stores or compares their ordinal values.
 */
public enum WhoCalledPlusSubscriptionType {
    NO_SUBSCRIPTION,
    MONTHLY_SUBSCRIPTION,
    SIX_MONTHLY_SUBSCRIPTION,
    FREE_SUBSCRIPTION
}
