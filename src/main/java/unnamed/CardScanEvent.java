/*
 * Tracking event with the fixed name "KartTarama" and no extra values.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * A card read with the camera scanner on the bill payment screen.
 */
public class CardScanEvent extends BaseEvent {

    public CardScanEvent() {
        super("KartTarama");
    }
}
