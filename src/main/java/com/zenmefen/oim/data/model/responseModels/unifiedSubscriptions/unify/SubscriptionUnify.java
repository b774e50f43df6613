package com.zenmefen.oim.data.model.responseModels.unifiedSubscriptions.unify;

import com.zenmefen.oim.data.model.responseModels.unifiedSubscriptions.common.Subscription;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the unify response: fixed-line and broadband lists plus two offer flags; missing
 * flags read as false.
 */
public class SubscriptionUnify {

    @SerializedName("automaticAddOffer")
    private boolean automaticAddOffer;
    @SerializedName("automaticJoinOffer")
    private boolean automaticJoinOffer;

    /**
     * Left null when the key is absent from the response, so callers should check before
     * iterating.
     */
    @SerializedName("fixedlineSubscriptions")
    private ArrayList<Subscription> fixedlineSubscriptions;
    @SerializedName("broadbandSubscriptions")
    private ArrayList<Subscription> broadbandSubscriptions;

    public ArrayList<Subscription> getBroadbandSubscriptions() {
        return broadbandSubscriptions;
    }

    public ArrayList<Subscription> getFixedlineSubscriptions() {
        return fixedlineSubscriptions;
    }

    public boolean isAutomaticAddOffer() {
        return automaticAddOffer;
    }

    public boolean isAutomaticJoinOffer() {
        return automaticJoinOffer;
    }
}
