/*
 * Analytics event that carries the cancellation outcome as a numeric status parameter under a
 * fixed event name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the result of a line freeze cancellation (1 done, 0 refused).
 */
public class IntStatusEvent extends BaseEvent {

    public IntStatusEvent(int status) {
        super("InternetHatDondurmaIptal");
        putDouble("status", status);
    }
}
