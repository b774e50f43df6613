package com.zenmefen.oim.more.network_services.call_forwarding.model;

import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.callforwarding.CallForwardingListBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the "callForwardingList" array. The getter returns null when the key is absent.
 */
public class CallForwardingResponse extends BaseModel {

    @SerializedName("callForwardingList")
    private List<CallForwardingListBean> callForwardingList;

    public List<CallForwardingListBean> getCallForwardingList() {
        return callForwardingList;
    }

}
