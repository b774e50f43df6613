/*
 * Keeps a flat list of PaymentRow values, each either a group title or a PaymentItem, and binds
 * them into two row layouts chosen by getItemViewType. setItems wraps plain items as rows. setRows
 * replaces the whole list, redraws it and scrolls back to the top when a layout manager was given.
 * Tapping an item whose action is not NONE calls the listener with that item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a payment screen: entries, and on the payments tab the titles of their groups; an
 * entry with an action is handed to the listener when tapped.
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.RowHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(PaymentItem row);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_GROUP = 1;

    /**
     * Null when the single-argument constructor is used; in that case no scrolling happens on
     * refresh.
     */
    private final LinearLayoutManager layoutManager;
    private final OnItemSelectedListener listener;
    private final List<PaymentRow> rows = new ArrayList<>();

    public PaymentAdapter(LinearLayoutManager layoutManager, OnItemSelectedListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    public PaymentAdapter(OnItemSelectedListener listener) {
        this(null, listener);
    }

    public void setItems(List<PaymentItem> items) {
        List<PaymentRow> list = new ArrayList<>();
        if (items != null) {
            for (PaymentItem item : items) {
                list.add(PaymentRow.item(item));
            }
        }
        setRows(list);
    }

    public void setRows(List<PaymentRow> list) {
        rows.clear();
        rows.addAll(list);
        // The whole list is redrawn because the rows are replaced wholesale and no difference is
        // computed.
        notifyDataSetChanged();
        if (!rows.isEmpty() && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Group rows report TYPE_GROUP so that onCreateViewHolder inflates the group layout for
        // them.
        return rows.get(position).isGroup() ? TYPE_GROUP : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_GROUP ? R.layout.item_tab_payment_group : R.layout.payment_row_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        PaymentRow row = rows.get(position);
        if (row.isGroup()) {
            holder.title.setText(row.groupTitle);
            // A group row has only a title; the value and the click handling below are skipped.
            return;
        }
        PaymentItem item = row.item;
        holder.title.setText(item.title);
        holder.value.setText(item.value);
        // An entry without a value hides that view so the title stands alone.
        holder.value.setVisibility(item.value == null ? View.GONE : View.VISIBLE);
        if (item.action == PaymentItem.Action.NONE) {
            // Holders are recycled, so a listener left over from an earlier actionable entry must
            // be removed, or tapping an information row would fire it.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        } else {
            // Setting a listener makes the view clickable again, which undoes a
            // setClickable(false) from a previous binding.
            holder.itemView.setOnClickListener(v -> listener.onItemSelected(item));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.payment_row_title);
            value = itemView.findViewById(R.id.payment_row_value);
        }
    }
}
