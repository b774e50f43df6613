/*
 * Adds the list of network service states to the fields of ServiceResult.
 */
package com.zenmefen.oim.models;

import java.util.List;

/**
 * The line's network services and their states (international call and roaming, or the call
 * settings), in the service switches' answer form.
 */
public class NetworkStatus extends ServiceResult {

    /**
     * This is null when the answer has no list key.
     */
    private List<ServiceStatus> serviceStatusList;

    public List<ServiceStatus> getServiceStatusList() {
        return serviceStatusList;
    }
}
