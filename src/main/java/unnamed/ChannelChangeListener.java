/*
 * Has no argument, so the listener has to look up the new current line itself.
 */
package unnamed;

/**
 * Told when the user switches the current line (channel).
 */
public interface ChannelChangeListener {

    void onChannelChanged();
}
