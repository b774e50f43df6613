package com.zenmefen.oim.more.network_services.call_forwarding.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the "callForwardingList" array. The getter returns null when the key is absent.
 */
public class CallForwardingResponse extends BaseModel {

    @SerializedName("callForwardingList")
    private List<CallForwardingItem> callForwardingList;

    public List<CallForwardingItem> getCallForwardingList() {
        return callForwardingList;
    }

}
