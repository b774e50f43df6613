/*
 * Builds a BaseEvent with a fixed event name and puts the given status under the status key.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the wired or wireless connection problem was checked.
 */
public class ConnectionProblemEvent extends BaseEvent {

    public ConnectionProblemEvent(String status) {
        super("InternetSorunTespitiBaglanti");
        putString("status", status);
    }
}
