/*
 * Plain enum with no fields: CardIO and NFC are read sources, and Normal covers typed input.
 */
package unnamed;

/**
 * How the card number on a payment screen was read: by the camera scanner or from the card's
 * NFC chip, or typed.
 */
public enum CardInputSource {
    CardIO,
    NFC,
    /** Typed by the user. */
    Normal
}
