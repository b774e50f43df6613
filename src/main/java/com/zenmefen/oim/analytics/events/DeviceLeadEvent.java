package com.zenmefen.oim.analytics.events;

import unnamed.ProcessResult;

public class DeviceLeadEvent extends BaseEvent {

    public static final String DETAIL = "DetayGor";
    public static final String ORDER = "Siparis";


    /**
     * The status value and the caller's action string are stored under "Durum" and "Action".
     */
    public DeviceLeadEvent(ProcessResult deviceLeadStatus, String action) {
        super("MobilCihazKampanyalari");
        putString("Durum", deviceLeadStatus.getValue());
        putString("Action", action);
    }
}
