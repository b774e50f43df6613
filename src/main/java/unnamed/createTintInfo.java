package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the secure-internet profile history was opened from its menu.
 */
public class createTintInfo extends BaseEvent {

    public createTintInfo(setNavigationIcon status) {
        super("InternetGuvenliInternetProfilHareketlerim");
        putString("status", String.valueOf(status));
    }
}
