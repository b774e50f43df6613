package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the result of a secure-internet profile change.
 */
public class applyCompoundDrawablesTints extends BaseEvent {

    public applyCompoundDrawablesTints(setNavigationIcon status) {
        super("InternetGuvenliInternetProfilDegisikligi");
        putString("status", String.valueOf(status));
    }
}
