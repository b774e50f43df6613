/*
 * Builds the event with two string fields; the status is stored as the enum's name, such as
 * SUCCESS, not as its number.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the faults a fault check found (their services, comma separated).
 */
public class SolutionDataEvent extends BaseEvent {

    public SolutionDataEvent(StatusType status, String faults) {
        super("InternetArizaTespitiSonucu");
        putString("status", String.valueOf(status));
        putString("faults", faults);
    }
}
