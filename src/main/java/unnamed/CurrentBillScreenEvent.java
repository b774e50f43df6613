/*
 * Records a current-bill screen tracking event carrying the given status as a string; a null
 * status is recorded as "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the current bill screen was shown (SUCCESS) or its bill could not be read (FAIL).
 */
public class CurrentBillScreenEvent extends BaseEvent {

    public CurrentBillScreenEvent(OperationStatus status) {
        super("InternetGuncelFaturaEkrani");
        putString("status", String.valueOf(status));
    }
}
