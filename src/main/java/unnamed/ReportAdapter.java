/*
 * ArrayAdapter over the gift data reports, using the platform two-line list row. super.getView
 * inflates or recycles the row and fills text1, then both text views are overwritten from the
 * item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenmefen.oim.models.GiftDataReportVO;

import java.util.List;

/** The gift internet transfers, one two-line row each: the other line and the amount, then the day and the kind. */
public class ReportAdapter extends ArrayAdapter<GiftDataReportVO> {

    public ReportAdapter(List<GiftDataReportVO> reports, Context context) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, reports);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        GiftDataReportVO report = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(report.getSecondMsisdn() + "  "
                + report.getData() + (report.getData() < 10 ? " GB" : " MB"));
        ((TextView) row.findViewById(android.R.id.text2)).setText(report.getDate() + "  " + report.getRequestTypeDesc());
        return row;
    }
}
