/*
 * Analytics event under a fixed name whose only parameter, "status", is the ResultCode as a
 * string, or "null" when absent.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the bill payment's details were asked for.
 */
public class PayBillDetailsCommand extends BaseEvent {

    public PayBillDetailsCommand(ResultCode status) {
        super("InternetFaturaOdeDetay");
        putString("status", String.valueOf(status));
    }
}
