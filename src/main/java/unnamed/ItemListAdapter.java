/*
 * Feeds a RecyclerView from a list of items, inflating every row from the one layout that
 * getItemLayoutId names. Each row's ViewDataBinding is kept in a BindingHolder. On bind, the item
 * at that position is passed as variable 0 and applied at once.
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
 * A list whose rows are data-bound layouts (getItemLayoutId) showing one item each: the row's
 * binding gets its item as its variable.
 */
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<ItemListAdapter.BindingHolder> {

    /**
     * This is the adapter's own copy, so later changes to the caller's list are not seen.
     */
    private final List<T> items = new ArrayList<>();

    public abstract int getItemLayoutId();

    public void submitList(List<T> list) {
        items.clear();
        // A null list leaves the adapter empty, so getItemCount returns 0.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. viewType is
        // ignored, so all rows share one layout.
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        holder.binding.setVariable(0, items.get(position));
        // The bind runs now instead of waiting for the next frame, so the row shows its new item
        // before it is drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
