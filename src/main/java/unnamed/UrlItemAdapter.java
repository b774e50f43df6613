/*
 * RecyclerView adapter for UrlEntry rows. Subclasses choose the row layout, which must inflate to
 * BaseUrlListItemBinding. Each row binds its entry through data binding, and a tap passes that
 * entry to the listener given at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List of base URLs on the base URL screen; a tap hands the entry to the listener.
 */
public abstract class UrlItemAdapter<T extends UrlEntry> extends RecyclerView.Adapter<UrlItemAdapter.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    private final OnItemClickListener<T> listener;
    private final List<T> items = new ArrayList<>();

    protected UrlItemAdapter(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    /** The item layout (bound as BaseUrlListItemBinding). */
    public abstract int getLayoutResId();

    public void setItems(List<T> newItems) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show until setItems is called again. Every row is then redrawn.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A layout that does not inflate to BaseUrlListItemBinding fails with a ClassCastException
        // at this assignment.
        BaseUrlListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutResId(), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = items.get(position);
        holder.binding.setEntry(item);
        // Applies the binding now rather than on the next frame, so a recycled row never briefly
        // shows its previous entry.
        holder.binding.executePendingBindings();
        // The listener is set again on each bind, so a recycled row reports its current entry and
        // not the one it first showed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final BaseUrlListItemBinding binding;

        ViewHolder(BaseUrlListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
