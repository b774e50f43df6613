package unnamed;

/**
 * A fragment that may keep the Back key from leaving its screen.
 */
public interface BackPressHandler {

    /**
     * @return true when this fragment handled Back and the default action must not run
     */
    boolean blocksBack();
}
