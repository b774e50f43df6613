/*
 * A fixed-name analytics event with one parameter, status, holding the Status value's string form,
 * or "null" when none is given.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the subscription menu's Wi-Fi quota row was tapped, with its result.
 */
public class WifiQuotaEvent extends BaseEvent {

    public WifiQuotaEvent(Status status) {
        super("InternetWifiQuota");
        putString("status", String.valueOf(status));
    }
}
