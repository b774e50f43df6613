/*
 * ListView adapter that works on the caller's own list, not a copy, so getFlexiList and moveFlexi
 * change the same list the screen holds. Check states are stored on the entries themselves.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zenmefen.oim.models.FlexiIVRVO;
import com.zenmefen.oim.more.aveaservisleri.EsnekIVRAktifActivity;

import java.util.List;

/**
 * The flexible IVR entries in their order, one checkable row each; a tap picks or drops the entry and
 * shows the screen's save button. An item is its position.
 */
public class FlexiAdapter extends BaseAdapter {

    private final List<FlexiIVRVO> flexiList;
    private final Context context;

    public FlexiAdapter(List<FlexiIVRVO> flexiList, Context context) {
        this.flexiList = flexiList;
        this.context = context;
    }

    public List<FlexiIVRVO> getFlexiList() {
        return flexiList;
    }

    public FlexiIVRVO getFlexiAt(int position) {
        return flexiList.get(position);
    }

    /** Puts the entry at the given position. */
    public void moveFlexi(FlexiIVRVO flexi, int to) {
        // Removal is by equals, and the insert index counts after it: moving a in [a, b, c] to 2
        // gives [b, c, a]. The index must be at most the size after removal, and an entry that was
        // not in the list is still added, which grows the list.
        flexiList.remove(flexi);
        flexiList.add(to, flexi);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return flexiList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        FlexiIVRVO flexi = flexiList.get(position);
        row.setText(flexi.getName());
        row.setChecked(flexi.isChecked());
        // The listener is reset on every call, so a recycled row toggles the entry it now shows;
        // the model is flipped first and the row then mirrors it.
        row.setOnClickListener(v -> {
            flexi.setChecked(!flexi.isChecked());
            row.setChecked(flexi.isChecked());
            EsnekIVRAktifActivity.showOkButton();
        });
        return row;
    }
}
