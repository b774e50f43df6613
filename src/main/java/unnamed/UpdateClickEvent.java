/*
 * Builds the "InternetFaturaAyarlariGuncelle" analytics event with the status's text under
 * "status"; String.valueOf writes "null" for a null status.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the bill settings' update button was pressed.
 */
public class UpdateClickEvent extends BaseEvent {

    public UpdateClickEvent(ResultStatus status) {
        super("InternetFaturaAyarlariGuncelle");
        putString("status", String.valueOf(status));
    }
}
