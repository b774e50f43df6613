/*
 * Analytics event InternetQuota, recording the quota row's outcome as parameter "status" in the
 * Status value's string form.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the subscription menu's quota row was tapped, with its result.
 */
public class QuotaEvent extends BaseEvent {

    public QuotaEvent(Status status) {
        super("InternetQuota");
        putString("status", String.valueOf(status));
    }
}
