/*
 * Lets ArrayAdapter inflate or reuse the simple list row, then replaces its text with
 * getProvinceDesc, which the base class would otherwise show as toString. The list passed in
 * becomes the adapter's data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenmefen.oim.models.ProvinceInfoVO;

import java.util.List;

/** A city's districts for the phone book's name search, one name a row. */
public class ProvinceListAdapter extends ArrayAdapter<ProvinceInfoVO> {

    public ProvinceListAdapter(List<ProvinceInfoVO> provinces, Context context) {
        super(context, android.R.layout.simple_list_item_1, provinces);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1 is a single TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getProvinceDesc());
        return row;
    }
}
