/*
 * Holds the fixed label, tint, icon and channel index that FabMenuController turns into one
 * button. The channel index, not the item's position in the list, decides which channel a tap
 * selects.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * One line (channel) button of the FAB menu.
 */
public class FabMenuItem {

    public final String title;
    public final ColorStateList tint;
    public final Drawable icon;
    /**
     * The channel's position, see {@link ChannelType#position}.
     */
    public final int channelIndex;

    public FabMenuItem(String title, ColorStateList tint, Drawable icon, int channelIndex) {
        this.title = title;
        this.tint = tint;
        this.icon = icon;
        this.channelIndex = channelIndex;
    }
}
