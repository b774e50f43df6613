/*
 * Parses the menu JSON with Gson and resolves each entry's target class name by reflection. Only
 * entries with a title that either resolve to a class or finish the search are kept, in JSON
 * order.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the searchable menu (a JSON array of {@link SearchItem}) into search items with their
 * screens; an entry whose screen is not part of the app is left out.
 */
public final class SearchItemMapper {

    private SearchItemMapper() {
    }

    public static List<SearchItem> toSearchItems(String menuJson) {
        List<SearchItem> items = new ArrayList<>();
        // A null input, or JSON that parses to null such as "null", gives an empty list; malformed
        // JSON is not caught here.
        if (menuJson == null) {
            return items;
        }
        List<SearchItem> menu = new Gson().fromJson(menuJson, new TypeToken<List<SearchItem>>() {
        }.getType());
        if (menu == null) {
            return items;
        }
        for (SearchItem item : menu) {
            if (item == null || item.title == null) {
                continue;
            }
            if (item.target != null) {
                try {
                    // A class name that cannot be loaded leaves targetActivity null instead of
                    // failing the whole list.
                    item.targetActivity = Class.forName(item.target);
                } catch (ClassNotFoundException e) {
                    item.targetActivity = null;
                }
            }
            if (item.targetActivity != null || item.finishesSearch) {
                items.add(item);
            }
        }
        return items;
    }
}
