package com.zenmefen.oim.more.network_services.caller_id;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

public class CallerIdResponseModel extends BaseModel {

    @SerializedName("whoCalled_activated")
    private String callerIdActivated;

    /**
     * Only the exact string "Y" counts as activated, so null, "y" or "N" all return false.
     */
    public boolean isActivated() {
        return "Y".equals(callerIdActivated);
    }

}
