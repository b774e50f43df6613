/*
 * Chains three names for one question: blocksBack calls handleBackPress, which calls
 * onBackPressed, which returns false; overriding any one of them answers for the ones above it.
 */
package unnamed;

/**
 * A fragment that may keep the Back key from leaving its screen.
 */
public interface BackPressHandler {

    /**
     * @return true when this fragment handled Back and the default action must not run
     */
    default boolean blocksBack() {
        return handleBackPress();
    }

    /** The same question under the names other screens implement it. */
    default boolean handleBackPress() {
        return onBackPressed();
    }

    default boolean onBackPressed() {
        return false;
    }
}
