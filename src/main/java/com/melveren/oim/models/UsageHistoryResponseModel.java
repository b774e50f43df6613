package com.melveren.oim.models;

/**
 * Usage history answer; only its current usage type is used (by UsageResponseModel).
 */
public class UsageHistoryResponseModel {

    /** The usage of the current period. */
    public static class CurrentUsage {
    }
}
