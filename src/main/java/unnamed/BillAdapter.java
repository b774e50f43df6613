/*
 * Lists unpaid bills with check boxes and keeps two lists: every bill shown and the chosen subset,
 * which starts out as all of them. Each check change, reload or removal tells the listener whether
 * anything is chosen, a count text and the formatted total. The total comes from parsing each
 * bill's amount text. After a payment, removePaidBills drops the chosen bills and empties the
 * choice.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BillInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unpaid mobile bills with a check box each: the listener hears whether any is chosen, how many
 * are and their total. After a payment the chosen bills leave the list.
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder> {

    public interface SelectionListener {
        void onSelectionChanged(boolean enabled, String selectedText, String totalText);
    }

    private final List<BillInfoBean> bills = new ArrayList<>();
    private final List<BillInfoBean> selected = new ArrayList<>();
    private final SelectionListener listener;

    public BillAdapter(List<BillInfoBean> bills, SelectionListener listener) {
        this.listener = listener;
        setBills(bills);
    }

    /** The bills to choose from, all chosen at first. */
    public void setBills(List<BillInfoBean> list) {
        bills.clear();
        selected.clear();
        if (list != null) {
            bills.addAll(list);
            // Both lists hold the same objects, so later contains and remove calls match by
            // equals.
            selected.addAll(list);
        }
        notifyDataSetChanged();
        notifySelection();
    }

    public List<BillInfoBean> getSelectedBills() {
        // Returns a copy, so callers can't change the selection behind the listener's back.
        return new ArrayList<>(selected);
    }

    public double getSelectedAmount() {
        double sum = 0;
        for (BillInfoBean bill : selected) {
            sum += amount(bill);
        }
        return sum;
    }

    /** The chosen bills' total as shown ("123,45 TL"). */
    public String getTotalAmount() {
        return AmountFormatter.format(getSelectedAmount());
    }

    /** The chosen bills were paid: they leave the list. */
    public void removePaidBills() {
        // Removal goes by equals on BillInfoBean, then the rows and the listener are refreshed.
        bills.removeAll(selected);
        selected.clear();
        notifyDataSetChanged();
        notifySelection();
    }

    public boolean isEmpty() {
        return bills.isEmpty();
    }

    private static double amount(BillInfoBean bill) {
        try {
            // The comma is turned into a dot first, so "123,45" counts as 123.45; a null or
            // unparsable amount counts as 0 rather than breaking the total.
            return Double.parseDouble(bill.getBillAmount().replace(',', '.'));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void notifySelection() {
        if (listener != null) {
            String count = AveaOIMApplication.getInstance().getString(R.string.bulk_invoice_selected_text,
                    String.valueOf(selected.size()));
            // The button state is enabled only while at least one bill is chosen; the count text
            // takes the number of chosen bills.
            listener.onSelectionChanged(!selected.isEmpty(), count, getTotalAmount());
        }
    }

    @NonNull
    @Override
    public BillHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BillHolder(ItemBulkInvoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BillHolder holder, int position) {
        BillInfoBean bill = bills.get(position);
        holder.row.setBill(bill);
        // The old listener is removed before setChecked; otherwise restoring a recycled row's
        // state would fire the previous bill's listener and change the selection.
        holder.row.checkBox.setOnCheckedChangeListener(null);
        holder.row.checkBox.setChecked(selected.contains(bill));
        holder.row.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // The contains check stops a bill from being added twice when its box is checked
            // again.
            if (checked && !selected.contains(bill)) {
                selected.add(bill);
            } else if (!checked) {
                selected.remove(bill);
            }
            notifySelection();
        });
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    static class BillHolder extends RecyclerView.ViewHolder {
        final ItemBulkInvoiceBinding row;

        BillHolder(ItemBulkInvoiceBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
