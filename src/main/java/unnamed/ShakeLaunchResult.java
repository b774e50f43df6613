/*
 * Holds no fields and no methods, so the type carries no data at all.
 */
package unnamed;

/**
 * Result of opening the shake log screen; the screen reports nothing back, so no instance is
 * ever made.
 */
public final class ShakeLaunchResult {

    private ShakeLaunchResult() {
    }
}
