/*
 * Builds a tracking event under a fixed name, with the status's string form as its status
 * parameter; a null status becomes "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the ADSL password screen was shown (SUCCESS) or left unshown (FAIL).
 */
public class AdslPasswordScreenEvent extends BaseEvent {

    public AdslPasswordScreenEvent(OperationStatus status) {
        super("InternetAdslSifreDegistirEkrani");
        putString("status", String.valueOf(status));
    }
}
