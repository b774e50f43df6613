/*
 * Singleton that only forwards to the JourneyTracker singleton. isEnabled asks whether a journey
 * id is active, and track completes the current journey. It keeps no state of its own.
 */
package unnamed;

/**
 * The payment journeys of {@link JourneyTracker} under the names the payment screens use.
 */
public final class PaymentTracker {

    private static final PaymentTracker INSTANCE = new PaymentTracker();

    private PaymentTracker() {
    }

    public static PaymentTracker getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String journeyId) {
        return JourneyTracker.getInstance().isActive(journeyId);
    }

    public void track() {
        JourneyTracker.getInstance().complete();
    }
}
