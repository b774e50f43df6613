/*
 * One shared instance sends each tap to AnalyticsTracker as a text event carrying the entry's
 * number, e.g. menu_click item=3.
 */
package unnamed;

/**
 * Counts taps on the home-internet menu entries; each entry has its own number.
 */
public final class MenuClickTracker {

    private static final MenuClickTracker INSTANCE = new MenuClickTracker();

    private MenuClickTracker() {
    }

    public static MenuClickTracker getInstance() {
        return INSTANCE;
    }

    public void track(int menuItem) {
        AnalyticsTracker.getInstance().track("menu_click item=" + menuItem);
    }
}
