package com.zenmefen.oim.more.value_added_services.models;

import com.zenmefen.oim.more.value_added_services.details.models.ActiveService;

import java.util.List;

import unnamed.ApiConstants;
import com.google.gson.annotations.SerializedName;

public class ValueAddedService {

    @SerializedName("badgeTitle")
    private String badgeTitle;

    @SerializedName("cancelAtRenewalDate")
    private boolean cancelAtRenewalDate;

    @SerializedName("description")
    private String description;

    /**
     * Read from "serviceGroupType" and mapped onto the FilterType constants.
     */
    @SerializedName("serviceGroupType")
    private FilterType filterType;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("inputList")
    private List<Input> inputList;

    @SerializedName("name")
    private String name;

    @SerializedName("offerKey")
    private String offerKey;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("period")
    private String period;

    @SerializedName("price")
    private double price;

    @SerializedName("serviceType")
    private ServiceType serviceType;

    /**
     * Read as an int, so a short number must fit a plain integer.
     */
    @SerializedName("shortNumber")
    private int shortNumber;

    @SerializedName("startDate")
    private String startDate;

    /**
     * Filled from "renewalDate" although exposed as the stop date.
     */
    @SerializedName("renewalDate")
    private String stopDate;

    @SerializedName("subscriptionId")
    private String subscriptionId;

    @SerializedName("subscriptionStatus")
    private boolean subscriptionStatus;

    @SerializedName("summary")
    private String summary;

    @SerializedName("vasActiveServiceList")
    private List<ActiveService> vasActiveServiceList;


    public String getBadgeTitle() {
        return badgeTitle;
    }

    public String getDescription() {
        return description;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    /**
     * Prefixes the base URL, so the server is expected to send a relative path; a missing value
     * yields the base URL followed by "null".
     */
    public String getIconUrl() {
        return ApiConstants.BASE_URL + iconUrl;
    }

    public List<Input> getInputList() {
        return inputList;
    }

    public String getName() {
        return name;
    }

    public String getOfferKey() {
        return offerKey;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPeriod() {
        return period;
    }

    public double getPrice() {
        return price;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public int getShortNumber() {
        return shortNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getSummary() {
        return summary;
    }

    public List<ActiveService> getVasActiveServiceList() {
        return vasActiveServiceList;
    }

    public boolean isCancelAtRenewalDate() {
        return cancelAtRenewalDate;
    }

    /**
     * Read from "subscriptionStatus"; false is also the value when the key is absent.
     */
    public boolean isSubscriptionStatus() {
        return subscriptionStatus;
    }
}
