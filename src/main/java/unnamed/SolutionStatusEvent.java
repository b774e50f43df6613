/*
 * Records a single status field that holds the enum name, for example FAIL, under a fixed event
 * name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: a fault check was started (or could not be).
 */
public class SolutionStatusEvent extends BaseEvent {

    public SolutionStatusEvent(StatusType status) {
        super("InternetArizaTespitiBaslat");
        putString("status", String.valueOf(status));
    }
}
