/*
 * A ListView adapter over the caller's own list rather than a copy, so changes to that list show
 * only after notifyDataSetChanged. getView reuses convertView when one is given, refills both
 * texts every time, and uses the row position as the item id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.ProfileHistory;

import java.util.List;

/**
 * Rows of the secure internet history: the profile chosen and the date of the change.
 */
public class ProfileHistoryAdapter extends BaseAdapter {

    private final List<ProfileHistory> items;
    private final Context context;

    public ProfileHistoryAdapter(List<ProfileHistory> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ProfileHistory getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates against parent with attachToRoot false, so the row gets the parent's layout
        // params while the ListView still adds the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ayarlar_ginternet_islem_row, parent, false);
        ProfileHistory item = items.get(position);
        ((TextView) row.findViewById(R.id.tv_ginternet_islem_profil)).setText(item.getProfileName());
        ((TextView) row.findViewById(R.id.tv_ginternet_islem_tarih)).setText(item.getProcessDate());
        return row;
    }
}
