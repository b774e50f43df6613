package com.zenmefen.oim.models;

import java.util.List;

/**
 * Response wrapping a list of campaign devices; the list is null when the response lacks it.
 */
public class CampaignDeviceListResponse extends BaseModel {

    private List<CampaignDevice> deviceList;

    public List<CampaignDevice> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<CampaignDevice> deviceList) {
        this.deviceList = deviceList;
    }
}
