/*
 * Analytics event for the outcome of the in-home disconnection check, sent under a fixed event
 * name with the given text as its status.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the in-home disconnection problem was checked.
 */
public class DisruptedProblemEvent extends BaseEvent {

    public DisruptedProblemEvent(String status) {
        super("InternetSorunTespitiEvIciKopma");
        putString("status", status);
    }
}
