package com.zenmefen.oim.more.value_added_services.models;

import com.zenmefen.oim.more.value_added_services.details.models.ActiveService;

import java.util.List;

import unnamed.ApiConstants;
import unnamed.JsonName;

public class ValueAddedService {

    @JsonName("badgeTitle")
    private String badgeTitle;

    @JsonName("cancelAtRenewalDate")
    private boolean cancelAtRenewalDate;

    @JsonName("description")
    private String description;

    /**
     * Read from "serviceGroupType" and mapped onto the FilterType constants.
     */
    @JsonName("serviceGroupType")
    private FilterType filterType;

    @JsonName("iconUrl")
    private String iconUrl;

    @JsonName("inputList")
    private List<Input> inputList;

    @JsonName("name")
    private String name;

    @JsonName("offerKey")
    private String offerKey;

    @JsonName("orderNo")
    private String orderNo;

    @JsonName("period")
    private String period;

    @JsonName("price")
    private double price;

    @JsonName("serviceType")
    private ServiceType serviceType;

    /**
     * Read as an int, so a short number must fit a plain integer.
     */
    @JsonName("shortNumber")
    private int shortNumber;

    @JsonName("startDate")
    private String startDate;

    /**
     * Filled from "renewalDate" although exposed as the stop date.
     */
    @JsonName("renewalDate")
    private String stopDate;

    @JsonName("subscriptionId")
    private String subscriptionId;

    @JsonName("subscriptionStatus")
    private boolean subscriptionStatus;

    @JsonName("summary")
    private String summary;

    @JsonName("vasActiveServiceList")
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
