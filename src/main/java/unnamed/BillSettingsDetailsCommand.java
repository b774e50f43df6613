/*
 * Builds a BaseEvent with a fixed name and the status as text; a null status is reported as
 * "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the bill settings' details were asked for.
 */
public class BillSettingsDetailsCommand extends BaseEvent {

    public BillSettingsDetailsCommand(ResultCode status) {
        super("InternetFaturaAyarlariDetay");
        putString("status", String.valueOf(status));
    }
}
