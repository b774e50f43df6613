/*
 * A BaseEvent carrying only its fixed name; it is the confirming counterpart of
 * EditOrderDismissScreen.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Changing a bill payment order's card was confirmed.
 */
public class EditOrderScreen extends BaseEvent {

    public EditOrderScreen() {
        super("MobilOdemeTalimatiGuncelle");
    }
}
