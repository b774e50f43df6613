/*
 * Analytics event sent when the add-credit offer's top-up button is tapped, under a fixed event
 * name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The "TL Yükle" button of the add-credit offer after a package purchase was tapped.
 */
public class TopUpClickEvent extends BaseEvent {

    public TopUpClickEvent() {
        super("Paket - TL Yükle");
    }
}
