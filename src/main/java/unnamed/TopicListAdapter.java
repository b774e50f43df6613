/*
 * Generic data-bound list adapter: subclasses give only the row layout through getItemLayout. Each
 * row is inflated with DataBindingUtil, the item is set on the binding and bound at once, and a
 * tap hands the same item to the ItemClickHandler.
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
 * The rows of a help list, each bound from its item through the row layout's binding; a tap hands
 * the item to the click handler.
 */
public abstract class TopicListAdapter<T> extends RecyclerView.Adapter<TopicListAdapter.Holder> {

    public interface ItemClickHandler<T> {
        void onItemClick(T item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final ItemClickHandler<T> clickHandler;
    /**
     * The adapter's own copy, filled only by setItems.
     */
    private final List<T> items = new ArrayList<>();

    public TopicListAdapter(ItemClickHandler<T> clickHandler) {
        this.clickHandler = clickHandler;
    }

    /** The row layout, a data-bound one. */
    public abstract int getItemLayout();

    public void setItems(List<T> newItems) {
        items.clear();
        // A null list simply clears the rows instead of failing.
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding comes from the subclass's layout, which must be a data-binding layout for
        // inflate to return a binding.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        // The item is set on the binding under variable id 0, and executePendingBindings applies
        // it now, so a reused row does not briefly show its previous item.
        holder.binding.setVariable(0, item);
        holder.binding.executePendingBindings();
        // The listener is replaced on each bind and captures this position's item, so a reused row
        // reports its current item.
        holder.itemView.setOnClickListener(v -> clickHandler.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
