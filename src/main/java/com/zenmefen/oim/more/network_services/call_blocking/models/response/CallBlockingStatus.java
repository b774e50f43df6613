package com.zenmefen.oim.more.network_services.call_blocking.models.response;

import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListStatus;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON "status" string maps onto ListStatus. An absent status leaves the field null.
 */
public class CallBlockingStatus {

    @SerializedName("status")
    private ListStatus serviceStatus;

    public ListStatus getServiceStatus() {
        return serviceStatus;
    }

}
