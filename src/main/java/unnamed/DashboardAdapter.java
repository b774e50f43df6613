/*
 * Shows dashboard cards in a RecyclerView, picking each card's layout by its type and filling
 * three text views that every layout shares. submitList replaces the whole list and rebinds
 * everything. A card whose screen number is not 0 makes its item open that screen through the
 * hosting NavigationHost.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's cards, each in the layout of its kind; a card that leads to a screen opens it in the menu.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.Holder> {

    /**
     * Indexed by card type, so the order must match DashboardCard's constants 0 to 3; a type
     * outside that range fails in onCreateViewHolder.
     */
    private static final int[] LAYOUTS = {R.layout.broadband_dashboard_network_usage, R.layout.broadband_dashboard_data_usage,
            R.layout.broadband_dashboard_data_usage_limitless, R.layout.broadband_dashboard_invoice_pay_warning};

    private final List<DashboardCard> cards = new ArrayList<>();

    /**
     * Copies the given list, so later changes to the caller's list don't reach the adapter until
     * it is submitted again.
     */
    public void submitList(List<DashboardCard> list) {
        cards.clear();
        cards.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return cards.get(position).type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LAYOUTS[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DashboardCard card = cards.get(position);
        holder.title.setText(card.title);
        holder.value.setText(card.value);
        holder.detail.setText(card.detail);
        // Screen 0 clears any listener left from a card previously bound to this reused holder.
        // Otherwise the item's context must be a NavigationHost, or the cast fails on click.
        holder.itemView.setOnClickListener(card.screen == 0 ? null : v -> ((NavigationHost) v.getContext()).navigateTo(card.screen, null));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /** A card's lines, whichever its layout. */
    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Every card layout has to carry these three ids, since the holder looks them up the same
         * way for each type.
         */
        final TextView title;
        final TextView value;
        final TextView detail;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            View root = binding.getRoot();
            title = root.findViewById(R.id.dashboard_card_title);
            value = root.findViewById(R.id.dashboard_card_value);
            detail = root.findViewById(R.id.dashboard_card_detail);
        }
    }
}
