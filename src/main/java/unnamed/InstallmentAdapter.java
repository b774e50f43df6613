/*
 * Feeds a list view with one row per bill item, reusing the unpaid-invoice row layout: the bill
 * number fills the period slot, then come the due date and the formatted amount. The row's check
 * box is hidden, so these rows only show data. The list is held as given, so a redraw shows
 * whatever the caller's list holds at that time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;

import java.util.List;

/**
 * Rows of the legal follow-up installments of the guest unpaid bill list: due date and amount.
 */
public class InstallmentAdapter extends BaseAdapter {

    private final Fragment host;
    private final List<BillItem> items;

    public InstallmentAdapter(Fragment host, List<BillItem> items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BillItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated only when the list offers no recycled row; requireContext throws if the
            // fragment is no longer attached.
            view = LayoutInflater.from(host.requireContext()).inflate(R.layout.invoice_list_item, parent, false);
        }
        BillItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_invoice_period)).setText(item.billNo);
        ((TextView) view.findViewById(R.id.tv_invoice_due_date)).setText(item.dueDate);
        ((TextView) view.findViewById(R.id.tv_invoice_amount)).setText(AmountFormatter.format(item.amount));
        view.findViewById(R.id.cb_invoice).setVisibility(View.GONE);
        return view;
    }
}
