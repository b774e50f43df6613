/*
 * Gson fills four strings; the dates are kept as the server's text and are never parsed in this
 * class, so it does no formatting or date comparison.
 */
package com.zenmefen.oim.more.value_added_services.details.models;

import com.google.gson.annotations.SerializedName;

/** One of a service's active subscriptions: the value it was taken for (a date, a choice) and its dates. */
public class ActiveService {

    @SerializedName("subscriptionId")
    private String subscriptionId;

    @SerializedName("value")
    private String value;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("renewalDate")
    private String renewalDate;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getValue() {
        return value;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getRenewalDate() {
        return renewalDate;
    }
}
