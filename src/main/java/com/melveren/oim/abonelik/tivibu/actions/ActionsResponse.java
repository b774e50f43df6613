/*
 * Models the TV service's details answer as Gson fills it. The view model reads statusCode and
 * message directly; any status other than 200, including a missing one, counts as failure.
 */
package com.melveren.oim.abonelik.tivibu.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The TV service's details of the subscription: status 200 with its rows and the TV subscriber number.
 */
public class ActionsResponse {
    @SerializedName("statusCode")
    int statusCode;
    @SerializedName("message")
    String message;
    @SerializedName("subscriberNo")
    private String subscriberNo;
    @SerializedName("items")
    private ArrayList<ActionItem> items;

    public ArrayList<ActionItem> getItems() {
        return items;
    }

    public String getSubscriberNo() {
        return subscriberNo;
    }
}
