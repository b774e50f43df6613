/*
 * Reports the outcome of the ping check as an analytics event, carrying the status string under
 * the key "status".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the ping problem was checked.
 */
public class PingProblemEvent extends BaseEvent {

    public PingProblemEvent(String status) {
        super("InternetSorunTespitiPing");
        putString("status", status);
    }
}
