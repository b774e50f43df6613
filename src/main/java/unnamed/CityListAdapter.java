/*
 * Lets the platform ArrayAdapter inflate and recycle the one-line rows, then replaces each row's
 * text with the city's description.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenmefen.oim.models.CityInfoVO;

import java.util.List;

/** The cities of the phone book's name search, one name a row. */
public class CityListAdapter extends ArrayAdapter<CityInfoVO> {

    public CityListAdapter(List<CityInfoVO> cities, Context context) {
        super(context, android.R.layout.simple_list_item_1, cities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The super call first sets the text from toString. The cast holds because
        // simple_list_item_1 is a single TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getCityDesc());
        return row;
    }
}
