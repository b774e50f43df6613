package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the secure-internet profile information was opened from its menu.
 */
public class setCompoundTints extends BaseEvent {

    public setCompoundTints(setNavigationIcon status) {
        super("InternetGuvenliInternetProfilBilgilerim");
        putString("status", String.valueOf(status));
    }
}
