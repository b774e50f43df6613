/*
 * Shows payment orders in a RecyclerView through ListAdapter, so each new list given to submitList
 * is compared with DIFF before rows are rebound. onBindViewHolder fills the row texts through the
 * static bind, which other row code in the package can reuse. It then wires the action button to
 * listener.onConfirm. For TL orders only, it hides the button and makes the whole row call
 * onOrderSelected. Every bind resets both click listeners and the button's visibility, because a
 * recycled holder may have shown a TL order before and a package order now, or the other way
 * round.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrder;

/**
 * Payment order rows: the product, its amount and period, whether it is given, and its button (give
 * or cancel). A TL order's row opens the TL order when tapped.
 */
public class PrepaidOrderAdapter extends ListAdapter<PrepaidOrder, PrepaidOrderAdapter.Holder> {

    /**
     * Must be non-null, since every button or row tap calls it directly.
     */
    private final OrderActionListener listener;

    public PrepaidOrderAdapter(OrderActionListener listener) {
        super(DIFF);
        this.listener = listener;
    }

    /**
     * Rows match by order id, and a matched row is rebound only when its active flag changes,
     * which flips its status text and its button label between cancel and give.
     */
    static final DiffUtil.ItemCallback<PrepaidOrder> DIFF = new DiffUtil.ItemCallback<PrepaidOrder>() {
        @Override
        public boolean areItemsTheSame(@NonNull PrepaidOrder a, @NonNull PrepaidOrder b) {
            // getOrderId must not return null here, or equals throws.
            return a.getOrderId().equals(b.getOrderId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull PrepaidOrder a, @NonNull PrepaidOrder b) {
            return a.isActive() == b.isActive();
        }
    };

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prepaid_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PrepaidOrder order = getItem(position);
        bind(holder.itemView, order);
        // Set for every order, even a TL order whose button is hidden just below.
        holder.action.setOnClickListener(v -> listener.onConfirm(order));
        if (order.isTlOrder()) {
            holder.itemView.setOnClickListener(v -> listener.onOrderSelected(order));
            holder.action.setVisibility(View.GONE);
        } else {
            // Clears a row listener left behind when this holder last showed a TL order.
            holder.itemView.setOnClickListener(null);
            holder.action.setVisibility(View.VISIBLE);
        }
    }

    /** An order's row texts (shared with the fixed-line package orders). */
    static void bind(View row, PrepaidOrder order) {
        ((TextView) row.findViewById(R.id.tv_order_name)).setText(order.getProductName());
        ((TextView) row.findViewById(R.id.tv_order_detail)).setText(order.getDescription());
        ((TextView) row.findViewById(R.id.tv_order_status)).setText(order.isActive()
                ? R.string.payment_order_active : R.string.payment_order_inactive);
        ((Button) row.findViewById(R.id.btn_order_action)).setText(order.isActive()
                ? R.string.payment_order_cancel : R.string.payment_order_give);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final Button action;

        Holder(@NonNull View itemView) {
            super(itemView);
            action = itemView.findViewById(R.id.btn_order_action);
        }
    }
}
