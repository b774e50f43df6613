/*
 * Builds the "InternetGuncelFatura" analytics event with the given result code as its "status"
 * text; String.valueOf writes "null" for a null code.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the current bill was chosen in the bills menu.
 */
public class UpdateBillOnlyCommand extends BaseEvent {

    public UpdateBillOnlyCommand(ResultCode status) {
        super("InternetGuncelFatura");
        putString("status", String.valueOf(status));
    }
}
