/*
 * Adapter with two modes. Bound to the unpaid-bills fragment, it reads that fragment's invoice
 * list and chosen list live, ticks the boxes from the choice, writes changes back and then
 * refreshes the fragment's next button. Given a plain list, it shows the same rows without boxes.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.faturalar.OdenmemisFaturaSorgulamaFragment;

import java.util.List;

/**
 * Rows of the unpaid bills with a check box each: the bills and the chosen ones are the screen's
 * lists, so a row's box adds its bill to or takes it from the choice and the screen updates its
 * pay button.
 */
public class InvoiceAdapter extends BaseAdapter {

    private final OdenmemisFaturaSorgulamaFragment host;
    /** The rows when the adapter is given its list (the guest unpaid list) instead of the screen. */
    private final List<Invoice> invoices;

    public InvoiceAdapter(OdenmemisFaturaSorgulamaFragment host) {
        this.host = host;
        this.invoices = null;
    }

    /** Read-only rows of the given invoices (none when the list is null). */
    public InvoiceAdapter(Fragment owner, List<Invoice> invoices) {
        this.host = null;
        this.invoices = invoices;
    }

    /**
     * The fragment's list wins whenever a host exists, so the adapter shows that fragment's
     * current contents.
     */
    private List<Invoice> items() {
        return host != null ? host.invoices : invoices;
    }

    @Override
    public int getCount() {
        return items() == null ? 0 : items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_list_item, parent, false);
        }
        final Invoice invoice = items().get(position);
        TextView periodView = view.findViewById(R.id.tv_invoice_period);
        TextView dueDateView = view.findViewById(R.id.tv_invoice_due_date);
        TextView amountView = view.findViewById(R.id.tv_invoice_amount);
        CheckBox checkBox = view.findViewById(R.id.cb_invoice);
        // The payment period is shown when present; otherwise the bill number is shown.
        periodView.setText(invoice.period != null ? invoice.period : invoice.invoiceNo);
        dueDateView.setText(invoice.dueDate);
        amountView.setText(AmountFormatter.format(invoice.amount));
        // The old listener is removed before the box is set; otherwise a recycled row's listener
        // would add or remove the previous invoice while the row is refilled.
        checkBox.setOnCheckedChangeListener(null);
        if (host == null) {
            checkBox.setVisibility(View.GONE);
            return view;
        }
        // Invoice declares no equals, so the choice matches the same object, not a copy with equal
        // fields.
        checkBox.setChecked(host.selectedInvoices.contains(invoice));
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                // Keeps the same invoice from being added twice when the box is checked again.
                if (!host.selectedInvoices.contains(invoice)) {
                    host.selectedInvoices.add(invoice);
                }
            } else {
                host.selectedInvoices.remove(invoice);
            }
            host.updateNextButton();
        });
        // Alternate rows are shaded: even positions are white and odd ones light grey.
        view.setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#eeeeee"));
        return view;
    }
}
