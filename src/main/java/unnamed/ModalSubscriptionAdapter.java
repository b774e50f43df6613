/*
 * Shows each offered line as a checkable row and reports every tick change to a listener. The
 * adapter keeps its own set of checked numbers keyed by subscription number, so rows recycled
 * while scrolling show the right state. It uses the list object it is given, so changes to that
 * list appear once the adapter is notified.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.data.model.responseModels.unifiedSubscriptions.common.Subscription;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The lines offered in a modal bottom sheet, each with a check mark the user toggles.
 */
public class ModalSubscriptionAdapter extends RecyclerView.Adapter<ModalSubscriptionAdapter.Holder> {

    /**
     * Told when the user checks or unchecks a line.
     */
    public interface OnSubscriptionClickListener {
        void onSubscriptionClick(Subscription subscription, boolean checked);
    }

    private final List<Subscription> items;
    private final OnSubscriptionClickListener listener;
    /**
     * Checked numbers by value, so two rows with the same number share one check state.
     */
    private final Set<String> checked = new HashSet<>();

    public ModalSubscriptionAdapter(List<Subscription> items, OnSubscriptionClickListener listener, Fragment owner) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        // The cast holds because the root of the platform's multiple-choice row layout is a
        // CheckedTextView.
        return new Holder((CheckedTextView) view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Subscription subscription = items.get(position);
        String number = subscription.getSubscriptionNumber();
        holder.text.setText(number);
        // Restores the check from the set, since a recycled holder may still show the previous
        // row's state.
        holder.text.setChecked(checked.contains(number));
        // The new state is taken from the set, not from the view; the view is then updated and the
        // listener is told the new state.
        holder.text.setOnClickListener(v -> {
            boolean nowChecked = !checked.contains(number);
            if (nowChecked) {
                checked.add(number);
            } else {
                checked.remove(number);
            }
            holder.text.setChecked(nowChecked);
            if (listener != null) {
                listener.onSubscriptionClick(subscription, nowChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        Holder(CheckedTextView text) {
            super(text);
            this.text = text;
        }
    }
}
