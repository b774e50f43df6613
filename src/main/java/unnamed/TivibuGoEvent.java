package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The Tivibu Go package was opened from the digital packages.
 */
public class TivibuGoEvent extends BaseEvent {

    public TivibuGoEvent() {
        super("DigitalPackagesTivibuClicked");
    }
}
