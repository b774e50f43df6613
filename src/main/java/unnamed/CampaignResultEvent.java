/*
 * Defines the analytics event sent when the campaign page's next button is tapped, with the result
 * as a string parameter.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the campaign page's next button was tapped, with its result.
 */
public class CampaignResultEvent extends BaseEvent {

    public CampaignResultEvent(ResultType result) {
        super("InternetCampaignNext");
        // String.valueOf gives the result's name, or "null" when the result is null.
        putString("result", String.valueOf(result));
    }
}
