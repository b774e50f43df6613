/*
 * A recycler adapter that draws SubscriptionViewModel rows with one layout per row type. Taps on
 * active subscriptions and on the action row go back to the view model. updateItems replaces all
 * rows at once and redraws the whole list.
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

/** The rows of a value-added service's subscription page; taps go to the view model. */
public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.Holder> {

    /**
     * This array is indexed by row type, so every row's type must be an index from 0 to 3 that
     * matches this order; any other value throws ArrayIndexOutOfBoundsException when the row is
     * inflated.
     */
    private static final int[] LAYOUTS = {
            R.layout.list_item_vas_subscription_header,
            R.layout.list_item_vas_price,
            R.layout.list_item_vas_active_subscription,
            R.layout.list_item_vas_action,
    };

    private final SubscriptionViewModel viewModel;
    private final List<SubscriptionViewModel.Row> rows = new ArrayList<>();

    public SubscriptionAdapter(SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void updateItems(List<SubscriptionViewModel.Row> items) {
        rows.clear();
        if (items != null) {
            rows.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type is also its view type, which onCreateViewHolder uses to pick the layout
        // from LAYOUTS.
        return rows.get(position).type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(LAYOUTS[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SubscriptionViewModel.Row row = rows.get(position);
        ((TextView) holder.itemView.findViewById(R.id.vas_text)).setText(row.text);
        // Holders are reused only within one view type, so a cancel or action listener set here
        // stays on rows of that same type. Header and price rows get no listener, and every layout
        // must contain a vas_text view.
        if (row.type == SubscriptionViewModel.Row.ACTIVE) {
            holder.itemView.findViewById(R.id.vas_cancel).setOnClickListener(v -> viewModel.onCancelClick(row.active));
        } else if (row.type == SubscriptionViewModel.Row.ACTION) {
            holder.itemView.findViewById(R.id.vas_text).setOnClickListener(v -> viewModel.onActionClick());
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
