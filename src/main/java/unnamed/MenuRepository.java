/*
 * Builds a fresh entry list on each getItems call by walking LeadType.values() in declaration
 * order and wrapping each available type.
 */
package unnamed;

import android.content.Context;

import com.norroto.lead.LeadType;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the new product application menu: one per product line that takes applications
 * in the app (LeadType.isAvailable()).
 */
public class MenuRepository {

    /** The entries need nothing from the context; callers pass their screen. */
    public MenuRepository(Context context) {
    }

    public List<LeadMenuEntry> getItems() {
        List<LeadMenuEntry> items = new ArrayList<>();
        for (LeadType type : LeadType.values()) {
            // Unavailable types are left out, so the list is empty when no type is available.
            if (type.isAvailable()) {
                items.add(new MenuCategoryItem(type));
            }
        }
        return items;
    }
}
