/*
 * Builds an analytics event with a fixed name, putting the result code's string form under
 * "status".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the bill info was chosen in the bills menu.
 */
public class BillInfoCommand extends BaseEvent {

    public BillInfoCommand(ResultCode status) {
        super("InternetFaturaBilgileri");
        putString("status", String.valueOf(status));
    }
}
