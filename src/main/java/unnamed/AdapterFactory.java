/*
 * Builds a RecyclerView adapter through its Builder, which collects the row layout id, the item
 * list and an optional click callback. Each row is inflated with DataBindingUtil, given its item
 * through setVariable with ITEM_VARIABLE, and bound at once. A tap on a row passes that item to
 * the callback. setItems replaces the contents of the held list in place and redraws every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter for data-bound rows: each row is the given layout, bound to its item through the
 * layout's item variable ({@link #ITEM_VARIABLE}); a tap on a row hands its item to the click
 * callback.
 */
public class AdapterFactory<T> extends RecyclerView.Adapter<AdapterFactory.BindingHolder> {

    /** Id of the row layouts' variable that takes the item. */
    public static final int ITEM_VARIABLE = 1;

    public interface OnItemClick<T> {
        void onItemClick(T item);
    }

    private final int layout;
    private final List<T> items;
    private final OnItemClick<T> onItemClick;

    /**
     * The list is held, not copied, so setItems also changes the caller's list, and that list must
     * accept clear and addAll.
     */
    protected AdapterFactory(int layout, List<T> items, OnItemClick<T> onItemClick) {
        this.layout = layout;
        this.items = items;
        this.onItemClick = onItemClick;
    }

    public static class Builder<T> {
        private int layout;
        /**
         * When the builder is not told otherwise, items is an empty list, the layout is 0 and the
         * callback is null.
         */
        private List<T> items = new ArrayList<>();
        private OnItemClick<T> onItemClick;

        public Builder<T> bindItem(OnItemClick<T> onItemClick) {
            this.onItemClick = onItemClick;
            return this;
        }

        public Builder<T> layout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder<T> setLayout(int layout) {
            return layout(layout);
        }

        public Builder<T> items(List<T> items) {
            this.items = items;
            return this;
        }

        public AdapterFactory<T> build() {
            return new AdapterFactory<>(layout, items, onItemClick);
        }
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = items.get(position);
        // The item goes in by id, so every row layout must declare its item variable under
        // ITEM_VARIABLE.
        holder.binding.setVariable(ITEM_VARIABLE, item);
        // A new listener is set on each bind, so a recycled row always hands over the item it
        // currently shows.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(item);
            }
        });
        // Binding now, rather than on the next frame, keeps a recycled row from briefly showing
        // its previous item.
        holder.binding.executePendingBindings();
    }

    /** Shows these items instead. */
    public void setItems(List<T> items) {
        // Copying first matters when the argument is the adapter's own list: without the copy,
        // clear would empty the source before addAll runs.
        List<T> shown = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(shown);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
