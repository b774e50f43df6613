/*
 * Sends the analytics event MoreNetworkServices with no parameters of its own.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the More tab's network services item was tapped.
 */
public class NetworkServicesEvent extends BaseEvent {

    public NetworkServicesEvent() {
        super("MoreNetworkServices");
    }
}
