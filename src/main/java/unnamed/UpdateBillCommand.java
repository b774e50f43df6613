/*
 * Builds the "InternetFaturaUstSinir" analytics event with the given result code as its "status"
 * text; String.valueOf writes "null" for a null code.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the bill's upper limit was chosen in the bills menu.
 */
public class UpdateBillCommand extends BaseEvent {

    public UpdateBillCommand(ResultCode status) {
        super("InternetFaturaUstSinir");
        putString("status", String.valueOf(status));
    }
}
