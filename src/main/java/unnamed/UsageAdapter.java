/*
 * Feeds a list view with call detail records. The full list is kept as given, and applyFilter
 * rebuilds the shown subset, toggles the empty text and tells the list to redraw. getCount,
 * getItem and getView read only the shown subset, so a filter must run before any row is asked
 * for. The constructor does this by showing everything.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenmefen.oim.models.CdrDetailVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The call detail records of a past bill, one row each, narrowed by usage type and to the charged
 * ones. When nothing is left the empty text shows.
 */
public class UsageAdapter extends BaseAdapter {

    private final List<CdrDetailVO> records;
    /**
     * Rebuilt in place by every applyFilter call; the positions the list asks for index into this
     * list, not into records.
     */
    private final List<CdrDetailVO> shown = new ArrayList<>();
    private final Activity activity;
    private final TextView emptyText;

    public UsageAdapter(List<CdrDetailVO> records, Activity activity, TextView emptyText) {
        // A null list becomes an empty one, so applyFilter can loop without checks and the empty
        // text shows.
        this.records = records == null ? new ArrayList<>() : records;
        this.activity = activity;
        this.emptyText = emptyText;
        // Type -1 with paidFilter 1 keeps every record, so the list starts unfiltered.
        applyFilter(-1, 1);
    }

    /**
     * type: -1 every record, else the record type (0 data, 1 SMS, 2 call, 3 abroad); paidFilter 0
     * keeps only the records with a charge.
     */
    public void applyFilter(int type, int paidFilter) {
        shown.clear();
        for (CdrDetailVO record : records) {
            // Record types are strings, so the number is compared as text: type 2 keeps the
            // records whose type is "2".
            if (type != -1 && !String.valueOf(type).equals(record.getType())) {
                continue;
            }
            // Any paidFilter other than 0 keeps charged and free records alike.
            if (paidFilter == 0 && !isCharged(record)) {
                continue;
            }
            shown.add(record);
        }
        emptyText.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    private static boolean isCharged(CdrDetailVO record) {
        try {
            // A rate of "0.00" counts as not charged and "0.15" as charged. A null or non-numeric
            // rate throws and falls into the catch below, so it counts as free.
            return Double.parseDouble(record.getCallRate()) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public CdrDetailVO getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its binding, so only a fresh row inflates one.
        FaturalarimDetaylarItemsBinding row = convertView == null
                ? FaturalarimDetaylarItemsBinding.inflate(LayoutInflater.from(activity), parent, false)
                : DataBindingUtil.getBinding(convertView);
        row.setRecord(shown.get(position));
        return row.getRoot();
    }
}
