package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the bill info's details were asked for.
 */
public class BillInfoDetailsCommand extends BaseEvent {

    public BillInfoDetailsCommand(ResultCode status) {
        super("InternetFaturaBilgileriDetay");
        putString("status", String.valueOf(status));
    }
}
