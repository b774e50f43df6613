package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home-phone bill rows (period, due date, amount and a check box). In the unpaid list the box
 * chooses the bill for payment; in the e-bill list one bill is chosen at a time and the selection
 * listener gets its number and code. Screens may give their own row layout (getLayoutId) with the
 * same ids.
 */
public class BillListAdapter<T extends BillItem> extends BaseAdapter {

    /** A row was pressed. */
    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    /** The e-bill list's choice: the bill's number and code. */
    public interface OnSelectionListener {
        void onSelected(String billNo, String code);
    }

    private final List<T> items = new ArrayList<>();
    private final OnItemClickListener<T> clickListener;
    private OnSelectionListener selectionListener;
    private T chosen;

    public BillListAdapter(Context context) {
        this((OnItemClickListener<T>) null);
    }

    public BillListAdapter(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    /** The card payment screen's bills (its allBills), paid ones and the rest. */
    @SuppressWarnings("unchecked")
    public BillListAdapter(com.melveren.oim.faturalar.KKOdemeFragment screen, OnItemClickListener<T> clickListener) {
        this(clickListener);
        items.addAll((List<T>) screen.allBills);
    }

    /** The payable bills of the older unpaid bills page (its bills). */
    @SuppressWarnings("unchecked")
    public BillListAdapter(com.melveren.oim.faturalar.FaturaOdemeFragment screen) {
        this((OnItemClickListener<T>) null);
        items.addAll((List<T>) screen.bills);
    }

    public int getLayoutId() {
        return R.layout.unpaid_bill_list_item_tt;
    }

    public void add(T item) {
        items.add(item);
    }

    public void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
        for (T item : items) {
            item.selected = false;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        }
        final T item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_bill_period)).setText(item.paymentPeriod != null ? item.paymentPeriod : item.billNo);
        ((TextView) view.findViewById(R.id.tv_bill_due_date)).setText(item.dueDate);
        ((TextView) view.findViewById(R.id.tv_bill_amount)).setText(AmountFormatter.format(item.amount));
        CheckBox box = view.findViewById(R.id.cb_bill);
        box.setOnCheckedChangeListener(null);
        box.setChecked(item.selected);
        box.setOnCheckedChangeListener((button, checked) -> choose(item, checked));
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
            choose(item, !item.selected);
            notifyDataSetChanged();
        });
        return view;
    }

    private void choose(T item, boolean checked) {
        if (selectionListener != null) {
            if (chosen != null && chosen != item) {
                chosen.selected = false;
            }
            item.selected = checked;
            chosen = checked ? item : null;
            if (checked) {
                selectionListener.onSelected(item.billNo, item.getCode());
            }
            notifyDataSetChanged();
        } else {
            item.selected = checked;
        }
    }
}
