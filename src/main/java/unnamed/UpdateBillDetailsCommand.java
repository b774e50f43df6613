/*
 * Builds the "InternetFaturaUstSinirDetay" analytics event carrying the result code's text as
 * "status", or "null" when no code is given.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the bill's upper limit details were asked for.
 */
public class UpdateBillDetailsCommand extends BaseEvent {

    public UpdateBillDetailsCommand(ResultCode status) {
        super("InternetFaturaUstSinirDetay");
        putString("status", String.valueOf(status));
    }
}
