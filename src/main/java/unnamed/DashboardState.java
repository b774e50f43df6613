package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * What the usage tab showed, reported once its data has come: whether it offered a package (some
 * usage is empty) and whether it warned of low credit or an unpaid bill.
 */
public class DashboardState extends BaseEvent {

    public DashboardState(boolean packageOffered, boolean warning) {
        super("DashboardState");
        putBoolean("packageOffered", packageOffered);
        putBoolean("warning", warning);
    }
}
