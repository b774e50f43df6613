/*
 * Fixed request codes for the card input screens, so a returning result can be matched to its
 * screen; the aliases share values, so SCAN_CARD, CARD_IO and cardScan are one code.
 */
package unnamed;

/**
 * Activity request codes of the card input screens.
 */
public final class RequestCodes {

    /** card.io camera scan. */
    public static final int SCAN_CARD = 3101;
    public static final int CARD_IO = SCAN_CARD;
    public static final int cardScan = SCAN_CARD;

    /** NFC card reading (NfcActivity). */
    public static final int NFC = 3102;
    public static final int CARD_READER = NFC;
    public static final int nfcRead = NFC;

    /** Saved card selection. */
    public static final int CARD_MAP = 3103;

    private RequestCodes() {
    }
}
