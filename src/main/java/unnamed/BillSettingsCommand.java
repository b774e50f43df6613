/*
 * Builds a BaseEvent with a fixed name and the status as text; a null status is reported as
 * "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the bill settings were chosen in the bills menu.
 */
public class BillSettingsCommand extends BaseEvent {

    public BillSettingsCommand(ResultCode status) {
        super("InternetFaturaAyarlari");
        putString("status", String.valueOf(status));
    }
}
