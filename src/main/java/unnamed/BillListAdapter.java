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
    /** The home-internet screen the rows are on: periods and dates shown its way (MM/yyyy, dd/MM/yyyy). */
    private com.melveren.oim.BaseFragment screen;
    private OnSelectionListener selectionListener;
    private T chosen;

    public BillListAdapter(Context context) {
        this((OnItemClickListener<T>) null);
    }

    public BillListAdapter(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    /** The rows of a home-internet screen (its unpaid bills, 46). */
    public BillListAdapter(com.melveren.oim.BaseFragment screen, OnItemClickListener<T> clickListener) {
        this(clickListener);
        this.screen = screen;
    }

    /** The card payment screen's bills (its allBills), paid ones and the rest. */
    @SuppressWarnings("unchecked")
    public BillListAdapter(com.melveren.oim.faturalar.KKOdemeFragment screen, OnItemClickListener<T> clickListener) {
        this((com.melveren.oim.BaseFragment) screen, clickListener);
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
        ((TextView) view.findViewById(R.id.tv_bill_period)).setText(item.paymentPeriod != null ? shown(item.paymentPeriod) : item.billNo);
        ((TextView) view.findViewById(R.id.tv_bill_due_date)).setText(shown(item.dueDate));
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

    /** A period (yyyyMM) or date (yyyyMMdd) as sent, or as the home-internet screen formats it. */
    private String shown(String value) {
        return screen != null ? screen.formatBillPeriod(value) : value;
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
