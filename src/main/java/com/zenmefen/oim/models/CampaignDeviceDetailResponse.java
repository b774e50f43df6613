package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping one campaign device, mapped from the "deviceDetail" key.
 */
public class CampaignDeviceDetailResponse extends BaseModel {

    @SerializedName("deviceDetail")
    private CampaignDevice mCampaignDevice;

    public CampaignDevice getCampaignDevice() {
        return mCampaignDevice;
    }

    public void setCampaignDevice(CampaignDevice mCampaignDevice) {
        this.mCampaignDevice = mCampaignDevice;
    }
}
