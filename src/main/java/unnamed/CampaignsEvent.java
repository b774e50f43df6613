/*
 * Tracking event named "InternetSubscriptionCampaigns". Its "status" value comes from
 * String.valueOf, so a null status is sent as "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the subscription menu's campaigns row was tapped, with its result.
 */
public class CampaignsEvent extends BaseEvent {

    public CampaignsEvent(Status status) {
        super("InternetSubscriptionCampaigns");
        putString("status", String.valueOf(status));
    }
}
