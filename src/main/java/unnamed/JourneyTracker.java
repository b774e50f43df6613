/*
 * Keeps, in one synchronized shared instance, the customer journey that a screen last found
 * switched on. isActive scans the application's screen infos and stores the id of a match.
 * complete reports that id once and then clears it, so a second complete reports nothing.
 */
package unnamed;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * Customer journeys measured after a transaction (a package bought, a bill paid...). Each journey
 * has the number of a screen info; the server switches it on with the value "1" or "true". A screen
 * asks {@link #isActive(String)} and, when the user finishes the journey, calls {@link #complete()},
 * which reports the journey last found active.
 */
public final class JourneyTracker {

    private static final JourneyTracker INSTANCE = new JourneyTracker();

    private String activeJourney;

    private JourneyTracker() {
    }

    public static JourneyTracker getInstance() {
        return INSTANCE;
    }

    /**
     * A miss leaves any journey stored earlier in place. "TRUE" matches, while "0" or "yes" does
     * not.
     */
    public synchronized boolean isActive(String journeyId) {
        ScreenInfo[] screenInfos = AveaOIMApplication.getScreenInfos();
        if (screenInfos != null) {
            for (ScreenInfo info : screenInfos) {
                if (info != null && journeyId.equals(info.getScreenName())
                        && ("1".equals(info.getValue()) || "true".equalsIgnoreCase(info.getValue()))) {
                    activeJourney = journeyId;
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void complete() {
        if (activeJourney != null) {
            AnalyticsTracker.getInstance().track("journey completed: " + activeJourney);
            activeJourney = null;
        }
    }
}
