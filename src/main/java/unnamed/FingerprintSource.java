/*
 * Maps each place the offer can come from to the fixed number passed on as the incoming screen; no
 * constant uses 1.
 */
package unnamed;

/**
 * Where the fingerprint offer was made; the activation screen reads it as its "incomingscreen"
 * (0 the login, 2 the settings).
 */
public enum FingerprintSource {
    LOGIN(0),
    SETTINGS(2);

    private final int incomingScreen;

    FingerprintSource(int incomingScreen) {
        this.incomingScreen = incomingScreen;
    }

    public int getIncomingScreen() {
        return incomingScreen;
    }
}
