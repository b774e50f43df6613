/*
 * Tracking event of opening the profile history, with the status as text, or "null" when it is
 * missing.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the secure-internet profile history was opened from its menu.
 */
public class SecureInternetProfileHistoryEvent extends BaseEvent {

    public SecureInternetProfileHistoryEvent(OperationStatus status) {
        super("InternetGuvenliInternetProfilHareketlerim");
        putString("status", String.valueOf(status));
    }
}
