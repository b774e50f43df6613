package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** A past bill opened from the bills tab: its month and whether it was paid. */
public class BillMonthEvent extends BaseEvent {

    public BillMonthEvent(String monthName, BillType billType) {
        super("GF-Fatura Ay");
        putString("Ay", monthName);
        putString("Fatura Tipi", billType.getValue());
    }
}
