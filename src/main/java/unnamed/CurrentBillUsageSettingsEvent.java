/*
 * Records a tracking event for opening usage settings from the current bill, with the status as a
 * string; a null status becomes "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the usage settings were opened from the current bill.
 */
public class CurrentBillUsageSettingsEvent extends BaseEvent {

    public CurrentBillUsageSettingsEvent(OperationStatus status) {
        super("InternetGuncelFaturaKullanimAyarlari");
        putString("status", String.valueOf(status));
    }
}
