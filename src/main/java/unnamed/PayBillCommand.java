/*
 * Analytics event under a fixed name; its "status" parameter is the ResultCode's string form, or
 * "null" when none is given.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the bill payment was chosen in the bills menu.
 */
public class PayBillCommand extends BaseEvent {

    public PayBillCommand(ResultCode status) {
        super("InternetFaturaOde");
        putString("status", String.valueOf(status));
    }
}
