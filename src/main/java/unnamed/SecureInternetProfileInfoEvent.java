/*
 * Tracking event of opening the profile information, with the status as text, or "null" when it is
 * missing.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the secure-internet profile information was opened from its menu.
 */
public class SecureInternetProfileInfoEvent extends BaseEvent {

    public SecureInternetProfileInfoEvent(OperationStatus status) {
        super("InternetGuvenliInternetProfilBilgilerim");
        putString("status", String.valueOf(status));
    }
}
