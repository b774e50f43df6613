/*
 * Serves a list of MenuItem2 to a grid. Each cell is a plain TextView with the entry's name. A tap
 * asks the activity to open the entry's screen by class name, passing the name and the screen as
 * arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmefen.oim.BaseActivity;

import java.util.List;

/**
 * One page of the frequently used home-phone operations (of the menu or of the guest screens) as a
 * grid; a cell opens its screen.
 */
public class MenuPageAdapter extends BaseAdapter {

    private final BaseActivity activity;
    private final List<MenuItem2> items;

    public MenuPageAdapter(BaseActivity activity, List<MenuItem2> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused whenever it is a TextView. Its text and click listener are
        // replaced, so an old listener never fires for a new item.
        TextView cell = view instanceof TextView ? (TextView) view : new TextView(activity);
        final MenuItem2 item = items.get(position);
        cell.setText(item.name);
        cell.setPadding(16, 32, 16, 32);
        cell.setOnClickListener(v -> {
            // A new Bundle on each tap, so arguments of earlier taps are not shared.
            Bundle args = new Bundle();
            args.putString("MenuHeaderName", item.name);
            args.putString("MenuScreenName", item.screenName);
            activity.openFragment(item.screenName, args, true);
        });
        return cell;
    }
}
