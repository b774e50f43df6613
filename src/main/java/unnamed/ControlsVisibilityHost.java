package unnamed;

/**
 * Implemented by a host activity that shows or hides its own controls (action bar, menu) when a
 * fragment asks for it through BaseFragment.setControllerFlag.
 */
public interface ControlsVisibilityHost {

    /** @param show true to show the host's controls, false to hide them */
    void setControlsVisible(boolean show);
}
