package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The bill payment screen was opened.
 */
public class BillPageEvent extends BaseEvent {

    public BillPageEvent() {
        super("MobilFaturaOdemeSayfasi");
    }
}
