/*
 * Event carrying only its fixed name; creating one adds no fields.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The fixed-line package orders were shown.
 */
public class FixOrderScreenEvent extends BaseEvent {

    public FixOrderScreenEvent() {
        super("MobilFiksTalimat");
    }
}
