/*
 * A BaseEvent with no data beyond the fixed name it passes to its parent constructor.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Changing a bill payment order's card was given up.
 */
public class EditOrderDismissScreen extends BaseEvent {

    public EditOrderDismissScreen() {
        super("MobilOdemeTalimatiGuncelleVazgec");
    }
}
