/*
 * Parameterless analytics event, sent under the name GF-Dekont.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** The bill detail's receipt item tapped. */
public class ReceiptClickEvent extends BaseEvent {

    public ReceiptClickEvent() {
        super("GF-Dekont");
    }
}
