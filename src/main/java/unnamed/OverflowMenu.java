/*
 * Thin subclass of AppCompat's PopupMenu that exposes its inflater and accepts its own click
 * interface.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * The action bar's overflow menu, shown under its button (AppCompat's PopupMenu).
 */
public class OverflowMenu extends PopupMenu {

    public interface ItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public OverflowMenu(Context context, View anchor) {
        super(context, anchor);
    }

    public MenuInflater getInflater() {
        return getMenuInflater();
    }

    public void setItemClickListener(ItemClickListener listener) {
        // Adapts ItemClickListener to PopupMenu's listener; the returned boolean says whether the
        // click was handled.
        setOnMenuItemClickListener(listener::onMenuItemClick);
    }
}
