/*
 * Holds only the event name, built from the enum constant's name: MOBILE gives
 * "KanalSecimi_MOBILE". toString returns the same name.
 */
package unnamed;

/**
 * Analytics event: the user picked a line type on the start screen.
 */
public class ChannelSelectionEvent {

    private final String name;

    public ChannelSelectionEvent(ChannelType channelType) {
        this.name = "KanalSecimi_" + channelType.name();
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
