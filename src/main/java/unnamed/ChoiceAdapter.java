/*
 * Shows ChoiceItem rows in a RecyclerView with the platform's one-line text layout. A subscription
 * row shows its number and can be clicked; a row of any other type shows its title. A click sends
 * the row's adapter position and false to the listener, which can map the position back with
 * getItem.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription choice list: headers as plain text, lines as tappable rows.
 */
public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.Holder> {

    private final OnItemActionListener listener;
    private List<ChoiceItem> items = new ArrayList<>();

    public ChoiceAdapter(OnItemActionListener listener) {
        this.listener = listener;
    }

    public List<ChoiceItem> getItems() {
        return items;
    }

    public void setItems(List<ChoiceItem> items) {
        // The list is copied and null becomes empty, so later changes to the caller's list don't
        // reach the adapter without another setItems.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public ChoiceItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new Holder((TextView) view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChoiceItem item = items.get(position);
        Integer type = item.getType().get();
        boolean line = type != null && type == ChoiceItem.TYPE_SUBSCRIPTION;
        holder.text.setText(line ? item.getSubscriptionNumber().get() : item.getTitle().get());
        // Header rows get a null listener because a recycled holder may still have a subscription
        // row's listener. The position is read at click time, so a row that has moved reports its
        // current place.
        holder.text.setOnClickListener(line ? v -> listener.onItemClick(holder.getAdapterPosition(), false) : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
