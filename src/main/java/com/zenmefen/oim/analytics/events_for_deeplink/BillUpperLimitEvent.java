package com.zenmefen.oim.analytics.events_for_deeplink;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Deep-link event that carries only a fixed name and no parameters.
 */
public class BillUpperLimitEvent extends BaseEvent {

    public BillUpperLimitEvent() {
        super("DL-FBB-Fatura Üst Sınır Belirleme");
    }
}
