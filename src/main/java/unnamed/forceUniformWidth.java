package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the usage (FUS) settings were asked for.
 */
public class forceUniformWidth extends BaseEvent {

    public forceUniformWidth(setNavigationIcon status) {
        super("InternetFusAyarlari");
        putString("status", String.valueOf(status));
    }
}
