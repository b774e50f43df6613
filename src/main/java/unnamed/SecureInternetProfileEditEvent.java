/*
 * Tracking event of opening the profile change, with the status as text, or "null" when it is
 * missing.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the profile change of secure internet was opened from the profile information.
 */
public class SecureInternetProfileEditEvent extends BaseEvent {

    public SecureInternetProfileEditEvent(OperationStatus status) {
        super("InternetGuvenliInternetProfilDuzenle");
        putString("status", String.valueOf(status));
    }
}
