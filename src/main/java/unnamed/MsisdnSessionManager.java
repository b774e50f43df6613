/*
 * One process-wide holder of the selected new number, with synchronized access so every thread
 * sees the latest value.
 */
package unnamed;

/**
 * The number change in progress: the new number the user picked, kept until the change is made or
 * the screen is left.
 */
public final class MsisdnSessionManager {

    private static final MsisdnSessionManager INSTANCE = new MsisdnSessionManager();

    private String selectedMsisdn;

    private MsisdnSessionManager() {
    }

    public static MsisdnSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getSelectedMsisdn() {
        return selectedMsisdn;
    }

    public synchronized void setSelectedMsisdn(String selectedMsisdn) {
        this.selectedMsisdn = selectedMsisdn;
    }

    /**
     * Same as setting null; call it when the change ends so that a later flow does not pick up the
     * number.
     */
    public synchronized void clear() {
        selectedMsisdn = null;
    }
}
