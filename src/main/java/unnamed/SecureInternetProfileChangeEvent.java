/*
 * Tracking event of a profile change's result; the status goes in as text, or as "null" when none
 * is given.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the result of a secure-internet profile change.
 */
public class SecureInternetProfileChangeEvent extends BaseEvent {

    public SecureInternetProfileChangeEvent(OperationStatus status) {
        super("InternetGuvenliInternetProfilDegisikligi");
        putString("status", String.valueOf(status));
    }
}
