/*
 * Each constant pairs a FAB menu position with a page name. The aliases are the same constant
 * objects, so comparing with == treats them alike.
 */
package unnamed;

/**
 * The three lines a user can manage: mobile, home internet (broadband) and home phone (fixed
 * line). {@code position} is the channel's place in the FAB menu (broadband, mobile, fixed line);
 * {@code value} is the page name the navigation broadcast uses for the channel.
 */
public enum ChannelType {
    BROADBAND(0, "MELVEREN"),
    MOBILE(1, "AVEA"),
    FIXEDLINE(2, "TT");

    /**
     * Other names of the same channels.
     */
    public static final ChannelType BROAD_BAND = BROADBAND;
    public static final ChannelType LAND_LINE = FIXEDLINE;

    public final int position;
    public final String value;

    ChannelType(int position, String value) {
        this.position = position;
        this.value = value;
    }

    /**
     * Maps a FAB menu position back to its channel; any position other than 0, 1 or 2, for example
     * -1, falls back to MOBILE.
     */
    public static ChannelType fromPosition(int position) {
        for (ChannelType type : values()) {
            if (type.position == position) {
                return type;
            }
        }
        return MOBILE;
    }
}
