/*
 * Sends the analytics event InternetSorunTespitiDslIsigi, passing the given status string as it is
 * under "status".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the DSL light problem was checked.
 */
public class NoLightProblemEvent extends BaseEvent {

    public NoLightProblemEvent(String status) {
        super("InternetSorunTespitiDslIsigi");
        putString("status", status);
    }
}
