/*
 * Builds a tracking event under a fixed name, with the status's string form as its status
 * parameter.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the result of an ADSL password change.
 */
public class AdslPasswordChangeEvent extends BaseEvent {

    public AdslPasswordChangeEvent(OperationStatus status) {
        super("InternetAdslSifreDegistir");
        putString("status", String.valueOf(status));
    }
}
