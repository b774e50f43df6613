package com.zenmefen.oim.data.model.responseModels.unifiedSubscriptions.common;

import com.zenmefen.oim.data.model.responseModels.oim.TokenDetails;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import unnamed.SubscriptionNormalizer;

/**
 * Gson model of the unified subscriptions response: the subscription list plus channel selection
 * and token data.
 */
public class UnifiedSubscriptions {

    @SerializedName("selectChannel")
    private String selectChannel;

    @SerializedName("selectedChannel")
    private String selectedChannel;

    @SerializedName("subscriptions")
    private ArrayList<Subscription> subscriptions;

    @SerializedName("subscriptionsChangeable")
    private Boolean subscriptionsChangeable;


    @SerializedName("tokenDetails")
    private TokenDetails tokenDetails;


    public String getSelectChannel() {
        return selectChannel;
    }

    public void setSelectChannel(String selectChannel) {
        this.selectChannel = selectChannel;
    }

    public String getSelectedChannel() {
        return selectedChannel;
    }

    public void setSelectedChannel(String selectedChannel) {
        this.selectedChannel = selectedChannel;
    }

    public ArrayList<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(ArrayList<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public Boolean getSubscriptionsChangeable() {
        return subscriptionsChangeable;
    }

    public void setSubscriptionsChangeable(Boolean subscriptionsChangeable) {
        this.subscriptionsChangeable = subscriptionsChangeable;
    }

    public TokenDetails getTokenDetails() {
        return tokenDetails;
    }

    public void setTokenDetails(TokenDetails tokenDetails) {
        this.tokenDetails = tokenDetails;
    }

    /**
     * Replaces the list with a fresh ArrayList holding the normalized entries, so the returned
     * list is not shared with this object.
     */
    public void normalizeData(){

        ArrayList<Subscription> normalizlyzedList = SubscriptionNormalizer.normalize(subscriptions);
        subscriptions = new ArrayList<>();
        subscriptions.addAll(normalizlyzedList);

    }

    /**
     * A null list counts as zero subscriptions, so this returns false instead of throwing.
     */
    public boolean haveMoreThanOneSubscription(){
        if(subscriptions!=null && subscriptions.size()>1){
            return true;
        }

        return false;

    }


    /**
     * True only for exactly one entry; null and empty both give false.
     */
    public boolean haveOneSubscription(){
        if(subscriptions!=null && subscriptions.size()==1){
            return true;
        }

        return false;

    }
}
