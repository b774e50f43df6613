/*
 * Lists orders with at most one chosen row. The chosen index lives in the adapter. Taps call
 * choose, which repaints the old and new rows and reports the choice to SelectionListener, while
 * setOrders replaces the data and drops the choice.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/** The customer's orders, one chosen at a time: a tap chooses a row. */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

    /** Told the order chosen (null when none is) and its row. */
    public interface SelectionListener {
        void onSelected(OrderItem order, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final TextView date;
        final TextView status;

        Holder(View row) {
            super(row);
            name = row.findViewById(R.id.orderName);
            number = row.findViewById(R.id.orderNumber);
            date = row.findViewById(R.id.orderDate);
            status = row.findViewById(R.id.orderStatus);
        }
    }

    private final SelectionListener listener;
    private final List<OrderItem> orders = new ArrayList<>();
    /**
     * NO_POSITION, which is -1, means nothing is chosen.
     */
    private int selected = RecyclerView.NO_POSITION;

    public OrderAdapter(SelectionListener listener) {
        this.listener = listener;
    }

    public void setOrders(List<OrderItem> items) {
        orders.clear();
        orders.addAll(items);
        // The old index would point into the new list, so the choice is dropped; the listener is
        // not told of this.
        selected = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    /** The row of the order number, or -1. */
    public Integer positionOf(String orderNumber) {
        // Compares order numbers with equals, and the first match wins; an absent number gives -1,
        // the same value as NO_POSITION.
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getOrderNumber().equals(orderNumber)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether an order is chosen. */
    public boolean hasSelection() {
        return selected != RecyclerView.NO_POSITION;
    }

    /** Lets the chosen order go. */
    public void clearSelection() {
        choose(RecyclerView.NO_POSITION);
    }

    private void choose(int position) {
        int previous = selected;
        selected = position;
        // Only the two changed rows are rebound, so the selected look moves without redrawing the
        // whole list.
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position);
        }
        // Tapping the chosen row again chooses it again rather than clearing it, and the listener
        // is told each time, with null and -1 when the choice is cleared.
        listener.onSelected(position == RecyclerView.NO_POSITION ? null : orders.get(position), position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ete_appointment_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        OrderItem order = orders.get(position);
        holder.name.setText(order.getName());
        holder.number.setText(order.getOrderNumber());
        // Turns the date from yyyy/MM/dd-HH:mm:ss into dd.MM.yyyy, dropping the time.
        holder.date.setText(DateUtils.convertDateFormat(order.getDate(), "yyyy/MM/dd-HH:mm:ss", "dd.MM.yyyy"));
        holder.status.setText(order.getStatusText());
        holder.itemView.setSelected(position == selected);
        // Reads the position at tap time, since the position captured at bind can be stale after
        // the list changes; a row being removed reports NO_POSITION, which clears the choice.
        holder.itemView.setOnClickListener(v -> choose(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
