/*
 * Builds a tracking event with a fixed name and puts the given status, as a string, under
 * "status"; String.valueOf turns a null status into "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the usage (FUS) settings were asked for.
 */
public class FusSettingsEvent extends BaseEvent {

    public FusSettingsEvent(OperationStatus status) {
        super("InternetFusAyarlari");
        putString("status", String.valueOf(status));
    }
}
