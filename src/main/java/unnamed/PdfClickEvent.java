/*
 * An analytics event whose only data is the fixed code "GF-PDF", passed to BaseEvent.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** The bill detail's PDF item tapped. */
public class PdfClickEvent extends BaseEvent {

    public PdfClickEvent() {
        super("GF-PDF");
    }
}
