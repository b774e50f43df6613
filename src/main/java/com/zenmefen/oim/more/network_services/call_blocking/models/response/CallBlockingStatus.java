package com.zenmefen.oim.more.network_services.call_blocking.models.response;

import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListStatus;

import unnamed.JsonKey;

/**
 * The JSON "status" string maps onto ListStatus. An absent status leaves the field null.
 */
public class CallBlockingStatus {

    @JsonKey("status")
    private ListStatus serviceStatus;

    public ListStatus getServiceStatus() {
        return serviceStatus;
    }

}
