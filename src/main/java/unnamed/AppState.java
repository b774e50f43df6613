/*
 * Holds static mode values that the home-internet screens read and change: how the single-password
 * screen was reached, the layout mode and the payment flow. It also holds one instance flag for
 * whether the home-phone user must change their password. The static fields are shared by the
 * whole process, so a change made by one screen is seen by all of them.
 */
package unnamed;

/**
 * Mode flags of the home-internet screens and keys they store, plus the application-wide state
 * object the home-phone login resets (AveaOIMApplication.setAppState / getSettings).
 */
public class AppState {
    /** Preference key of the menu mode the single-password screens use. */
    public static final String MENU_MODE_KEY = "menu_mode";

    /** Display modes: how the single-password screen was reached. */
    public static final int DEFAULT_DISPLAY = 0;
    public static final int TEKSIFRE_FRAGMENT = 1;
    /**
     * Starts as DEFAULT_DISPLAY and is set by whoever opens the single-password screen; it stays
     * until reassigned.
     */
    public static int displayMode = DEFAULT_DISPLAY;

    /** Layout modes of the home-internet screens: with the menu (phone) they mark their menu entry. */
    public static final int menuMode = 1;
    /**
     * Screens compare activeMode with defaultMode; because both start at 1, the menu entry is
     * marked unless activeMode is changed.
     */
    public static int activeMode = menuMode;
    /** The mode in which the home-internet screens mark their menu entry. */
    public static final int defaultMode = menuMode;

    /** Flows the card payment screen is reached through. */
    public static final int paymentFlow = 1;
    /**
     * Starts as paymentFlow, the only flow value defined here.
     */
    public static int currentFlow = paymentFlow;

    /** The home-phone user has to change the password before going on. */
    private boolean passwordChangeRequired;

    public AppState() {
    }

    public boolean isPasswordChangeRequired() {
        return passwordChangeRequired;
    }

    public void setPasswordChangeRequired(boolean required) {
        this.passwordChangeRequired = required;
    }
}
