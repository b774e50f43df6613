package com.zenmefen.oim.models.callforwarding;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Adds the forwarding list to the shared fields of BaseModel; the list is null when the response
 * omits it.
 */
public class CallForwardingResponse extends BaseModel {
    @SerializedName("callForwardingList")
    public List<CallForwardingListBean> callForwardingList;

    public List<CallForwardingListBean> getCallForwardingList() {
        return callForwardingList;
    }

    public void setCallForwardingList(List<CallForwardingListBean> callForwardingList) {
        this.callForwardingList = callForwardingList;
    }
}
