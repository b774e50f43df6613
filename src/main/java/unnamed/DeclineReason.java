/*
 * The lowercase constants make name() return "cancel" and "no".
 */
package unnamed;

/**
 * Why a best tariff offer was turned down: its confirmation was cancelled, or the user said no.
 */
public enum DeclineReason {
    cancel,
    no
}
