/*
 * Wraps a string array in the platform's one-line list row layout, so each string becomes one text
 * row.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One line of text per item, for the simple list dialog.
 */
public class SimpleListAdapter extends ArrayAdapter<String> {

    public SimpleListAdapter(String[] data, Context context) {
        super(context, android.R.layout.simple_list_item_1, data);
    }
}
