/*
 * Analytics event that records the outcome of the page-loading check as a string status under a
 * fixed event name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the pages-not-opening problem was checked.
 */
public class InternetProblemEvent extends BaseEvent {

    public InternetProblemEvent(String status) {
        super("InternetSorunTespitiSayfaAcilmama");
        putString("status", status);
    }
}
