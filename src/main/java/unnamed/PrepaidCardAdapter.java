/*
 * Shows two lists as one run of cards: the campaign cards first, then the item cards. Both use the
 * same layout and holder. Each setter swaps one list, turning null into empty, and redraws
 * everything.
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

/**
 * The mobile dashboard's slider: its campaign cards, then its package offers, one card each.
 */
public class PrepaidCardAdapter extends RecyclerView.Adapter<PrepaidCardAdapter.CardHolder> {

    private final DashboardViewModel viewModel;
    private List<DashboardCard> cards = new ArrayList<>();
    private List<DashboardCard> items = new ArrayList<>();

    public PrepaidCardAdapter(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setCards(List<DashboardCard> cards) {
        // The given list itself is kept, not a copy.
        this.cards = cards == null ? new ArrayList<>() : cards;
        notifyDataSetChanged();
    }

    public void setItems(List<DashboardCard> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        // For example, 2 cards and 3 items give 5 rows, and position 3 maps to items.get(3 - 2),
        // the second item.
        DashboardCard card = position < cards.size() ? cards.get(position) : items.get(position - cards.size());
        holder.title.setText(card.title);
        holder.value.setText(card.value);
        holder.detail.setText(card.detail);
    }

    @Override
    public int getItemCount() {
        return cards.size() + items.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;
        final TextView detail;

        /**
         * The three text views are found once here and reused on every bind of this holder.
         */
        CardHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_card_title);
            value = view.findViewById(R.id.tv_card_value);
            detail = view.findViewById(R.id.tv_card_detail);
        }
    }
}
