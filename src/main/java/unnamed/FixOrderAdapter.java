/*
 * RecyclerView adapter over its own copy of the order list. Drawing a row is left to
 * PrepaidOrderAdapter.bind, and both kinds of click go to the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed-line package order rows: tapping a row changes its package, its button gives or cancels it.
 */
public class FixOrderAdapter extends RecyclerView.Adapter<FixOrderAdapter.Holder> {

    private final PrepaidOrderListener listener;
    private final List<PrepaidOrder> orders = new ArrayList<>();

    public FixOrderAdapter(PrepaidOrderListener listener) {
        this.listener = listener;
    }

    /**
     * The list is copied, so later changes to the caller's list don't show until setOrders is
     * called again; null means no rows.
     */
    public void setOrders(List<PrepaidOrder> list) {
        orders.clear();
        if (list != null) {
            orders.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fiks_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PrepaidOrder order = orders.get(position);
        PrepaidOrderAdapter.bind(holder.itemView, order);
        // Listeners are set on every bind; otherwise a recycled row would act on the order it
        // showed before.
        holder.itemView.setOnClickListener(v -> listener.onOrderClicked(order));
        // item_fiks_order must contain btn_order_action, or findViewById returns null and this
        // line throws.
        holder.itemView.findViewById(R.id.btn_order_action).setOnClickListener(v -> listener.onOrderActionClicked(order));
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
