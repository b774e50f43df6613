/*
 * A BaseEvent with a fixed name and no other data.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** The bill detail's e-mail item tapped. */
public class EmailClickEvent extends BaseEvent {

    public EmailClickEvent() {
        super("GF-Eposta");
    }
}
