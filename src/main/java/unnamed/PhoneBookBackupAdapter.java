/*
 * A generic RecyclerView adapter whose rows are inflated from one data-binding layout. A Builder
 * supplies the layout and the click listener, and submitList replaces the items and redraws. Each
 * bind sets the item as binding variable 0 and hooks the row's tap to the listener with that item.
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

/** The backed-up contacts, one data-bound row each; a tap on a row tells the listener. */
public class PhoneBookBackupAdapter<T> extends RecyclerView.Adapter<PhoneBookBackupAdapter.Holder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    private final int layoutRes;
    private final OnItemClickListener<T> listener;
    private List<T> items = new ArrayList<>();

    /**
     * Private, so instances come only from Builder.
     */
    private PhoneBookBackupAdapter(int layoutRes, OnItemClickListener<T> listener) {
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    public void submitList(List<T> list) {
        // The caller's list is kept, not copied, so it must not change without another submitList;
        // null becomes an empty list.
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        holder.binding.setVariable(0, item);
        // Applies the item now, so the row is measured with its data rather than on the next
        // frame.
        holder.binding.executePendingBindings();
        // Set on every bind so a recycled row reports its current item, not the one it showed
        // before.
        holder.binding.getRoot().setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class Builder<T> {
        private int layoutRes;
        private OnItemClickListener<T> listener;

        public Builder<T> setOnItemClickListener(OnItemClickListener<T> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Must name a layout whose binding accepts the item as variable 0.
         */
        public Builder<T> setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public PhoneBookBackupAdapter<T> build() {
            return new PhoneBookBackupAdapter<>(layoutRes, listener);
        }
    }
}
