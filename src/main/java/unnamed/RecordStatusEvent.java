/*
 * Analytics event InternetArizaKaydiSorgulama, recording the fault-record query's outcome as the
 * string parameter "status".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the fault records were shown.
 */
public class RecordStatusEvent extends BaseEvent {

    public RecordStatusEvent(StatusType status) {
        super("InternetArizaKaydiSorgulama");
        putString("status", String.valueOf(status));
    }
}
