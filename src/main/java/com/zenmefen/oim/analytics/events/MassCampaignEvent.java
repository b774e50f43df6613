package com.zenmefen.oim.analytics.events;

import unnamed.CampaignAction;

public class MassCampaignEvent extends BaseEvent {

    /**
     * The value comes from getAction(), not getValue() as in the other events.
     */
    public MassCampaignEvent(CampaignAction action) {
        super("MobilFirsatlar");
        putString("Action", action.getAction());
    }

}
