/*
 * Draws each PictureItem as a text tile in a grid: a cell 96dp tall with a white label and a
 * background picked from a twelve-colour table by the item's number. A recycled cell is reused
 * only when it is a TextView. Every property is set again on each call, so nothing from a previous
 * position stays.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Grid cells of the picture login: each picture is a coloured tile of its own colour with its number.
 * When selection is shown, the tapped picture is framed.
 */
public class PictureAdapter extends BaseAdapter {

    private static final int[] COLOURS = {
            0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB, 0xFF64B5F6,
            0xFF4DB6AC, 0xFF81C784, 0xFFDCE775, 0xFFFFD54F, 0xFFFFB74D, 0xFFA1887F
    };

    private final Context context;
    private final List<PictureItem> items;
    private final boolean showSelection;

    public PictureAdapter(Context context, List<PictureItem> items, boolean showSelection) {
        this.context = context;
        this.items = items;
        this.showSelection = showSelection;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PictureItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converted to pixels for the current screen; for example, at a density of 2 the cell is
        // 192px tall.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, context.getResources().getDisplayMetrics());
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.WHITE);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        PictureItem item = items.get(position);
        // number must parse as an integer; a non-numeric string throws NumberFormatException.
        int number = Integer.parseInt(item.number);
        cell.setText("Resim " + number);
        cell.setContentDescription("Resim " + number);
        // Pictures 1 to 12 get colours 0 to 11 in order, and 13 wraps back to the first colour.
        cell.setBackgroundColor(COLOURS[(number - 1) % COLOURS.length]);
        // A selected tile gets padding of a twelfth of its height as a visible frame, plus 60%
        // opacity; at 192px that is 16px on each side. With showSelection false every tile looks
        // the same.
        int frame = showSelection && item.selected ? size / 12 : 0;
        cell.setPadding(frame, frame, frame, frame);
        cell.setAlpha(showSelection && item.selected ? 0.6f : 1f);
        return cell;
    }
}
