package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the automatic payment instruction was updated (SUCCESS) or the update refused (FAIL).
 */
public class isOpaque extends BaseEvent {

    public isOpaque(setNavigationIcon status) {
        super("InternetTalimatGuncelle");
        putString("status", String.valueOf(status));
    }
}
