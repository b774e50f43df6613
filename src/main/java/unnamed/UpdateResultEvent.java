/*
 * Builds the "InternetFaturaAyarlariSonuc" analytics event with the status's text under "status";
 * String.valueOf writes "null" for a null status.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the bill settings were saved (SUCCESS) or not (FAIL).
 */
public class UpdateResultEvent extends BaseEvent {

    public UpdateResultEvent(ResultStatus status) {
        super("InternetFaturaAyarlariSonuc");
        putString("status", String.valueOf(status));
    }
}
