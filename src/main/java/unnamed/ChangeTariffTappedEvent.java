/*
 * Builds an analytics event with a fixed name and no parameters.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The tariffs tab's "change tariff" button was tapped.
 */
public class ChangeTariffTappedEvent extends BaseEvent {

    public ChangeTariffTappedEvent() {
        super("MobilTarifeDegistirTapped");
    }
}
