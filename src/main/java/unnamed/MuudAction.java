/*
 * Pairs each purchase-screen action with the fixed label text that the analytics event sends.
 */
package unnamed;

/**
 * What the user did on the Muud purchase screen, as the analytics event reports it.
 */
public enum MuudAction {
    PURCHASE("Satın Al"),
    CANCEL("Vazgeç");

    private final String value;

    MuudAction(String value) {
        this.value = value;
    }

    public String getAction() {
        return value;
    }
}
