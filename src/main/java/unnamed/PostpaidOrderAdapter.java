/*
 * Lists each line's bill with its payment order state. submitList copies the orders in.
 * onBindViewHolder fills the name with the msisdn, the description, a status and an action button.
 * The status shows the card number or an inactive text, and the button reads edit or give. Both
 * choices come from Order.hasOrder, which is true when orderId is set. A click passes the row's
 * amount, name, description and msisdn to the PostpaidOrderCallback and does nothing else.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines' bills with their payment orders: the line, the bill, the order's card (or none) and
 * the button that gives or changes the order.
 */
public class PostpaidOrderAdapter extends RecyclerView.Adapter<PostpaidOrderAdapter.Holder> {

    private final PostpaidOrderCallback callback;
    private final List<PostpaidOrderModule.Order> orders = new ArrayList<>();

    public PostpaidOrderAdapter(PostpaidOrderCallback callback) {
        this.callback = callback;
    }

    /**
     * A null list empties the adapter instead of failing.
     */
    public void submitList(List<PostpaidOrderModule.Order> list) {
        orders.clear();
        if (list != null) {
            orders.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_postpaid_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PostpaidOrderModule.Order order = orders.get(position);
        // The views are looked up on every bind, since Holder keeps no references to them.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_order_name)).setText(order.name + " " + order.msisdn);
        ((TextView) row.findViewById(R.id.tv_order_detail)).setText(order.description);
        ((TextView) row.findViewById(R.id.tv_order_status)).setText(order.hasOrder()
                ? row.getContext().getString(R.string.postpaid_order_with_card, order.cardNo)
                : row.getContext().getString(R.string.payment_order_inactive));
        Button action = row.findViewById(R.id.btn_order_action);
        action.setText(order.hasOrder() ? R.string.postpaid_order_edit : R.string.payment_order_give);
        // The same callback serves both the give and the change case; the receiver tells them
        // apart.
        action.setOnClickListener(v -> callback.onPay(order.amount, order.name, order.description, order.msisdn));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
