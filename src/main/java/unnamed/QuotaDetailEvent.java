/*
 * Analytics event InternetQuotaDetail, recording the quota-detail outcome as parameter "status" in
 * the Status value's string form.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the quota details were opened, with its result.
 */
public class QuotaDetailEvent extends BaseEvent {

    public QuotaDetailEvent(Status status) {
        super("InternetQuotaDetail");
        putString("status", String.valueOf(status));
    }
}
