package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the result of an ADSL password change.
 */
public class applyCheckMarkTint extends BaseEvent {

    public applyCheckMarkTint(setNavigationIcon status) {
        super("InternetAdslSifreDegistir");
        putString("status", String.valueOf(status));
    }
}
