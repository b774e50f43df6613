/*
 * Analytics event with a fixed name whose "status" field is the given status as text; a null
 * status becomes the string "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the result of the speed check's fault query.
 */
public class FaultResultEvent extends BaseEvent {

    public FaultResultEvent(ProgressStatus status) {
        super("InternetHizSorunuSonucu");
        putString("status", String.valueOf(status));
    }
}
