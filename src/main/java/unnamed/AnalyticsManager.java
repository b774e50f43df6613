/*
 * Singleton front to AnalyticsTracker: track and send forward events unchanged. startScreen and
 * endScreen bracket a screen view using the name held in ScreenTracker.State.
 */
package unnamed;

/**
 * Tracking of screens and their events, through the app's analytics tracker.
 */
public final class AnalyticsManager {

    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    /**
     * Set by startScreen and reused by endScreen, so the end entry names the screen that started
     * even if ScreenTracker's state has since changed. Before any start, the entry reads
     * "screen_end null".
     */
    private String screen;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void track(Object event) {
        AnalyticsTracker.getInstance().track(event);
    }

    public void send(Object event) {
        track(event);
    }

    /** A screen came into view. */
    public void startScreen() {
        screen = ScreenTracker.State.currentScreen;
        AnalyticsTracker.getInstance().trackScreen(screen);
    }

    /** The screen left view. */
    public void endScreen() {
        AnalyticsTracker.getInstance().track("screen_end " + screen);
    }
}
