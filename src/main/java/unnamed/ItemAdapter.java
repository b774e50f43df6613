/*
 * Shows items in a RecyclerView, each row inflated from one layout through data binding and filled
 * by an ItemBinder. Rows are held by BindingHolders. When lastPage is false and items exist, one
 * more position after the items holds a plain ProgressBar. The public constructor sets up the
 * corporate-list row and its click listener. The Builder takes any binder, layout and list, and if
 * that list is observable it redraws the adapter on every change. submitList and setLastPage
 * replace the state and redraw everything.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items, each shown in a data-bound row of one layout and bound by the item binder. When
 * the items are an ObservableList the rows follow its changes. The corporate lists use it with one row
 * (item_corporate_user_list) per user code or line, a tap handing the row to the listener; while more pages are to
 * come a progress row ends the list.
 */
public class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(CorporateNumberItem item);
    }

    /** Fills a row's binding with its item. */
    public interface ItemBinder<T> {
        void bind(ViewDataBinding binding, T item);
    }

    /**
     * View types from getItemViewType; any position from items.size() onward is the progress row.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_PROGRESS = 1;

    private final ItemBinder<T> itemBinder;
    private final int layoutRes;
    /**
     * Never null: submitList turns null into an empty list, and build assigns only a non-null
     * list.
     */
    private List<T> items = new ArrayList<>();
    private boolean lastPage = true;

    private ItemAdapter(ItemBinder<T> itemBinder, int layoutRes) {
        this.itemBinder = itemBinder;
        this.layoutRes = layoutRes;
    }

    /**
     * The binder's casts assume T is CorporateNumberItem and that this layout yields an
     * ItemCorporateUserListBinding; any other item type throws ClassCastException at bind time.
     */
    @SuppressWarnings("unchecked")
    public ItemAdapter(OnItemClickListener listener) {
        this((binding, item) -> {
            ((ItemCorporateUserListBinding) binding).setItem((CorporateNumberItem) item);
            binding.getRoot().setOnClickListener(v -> listener.onItemClick((CorporateNumberItem) item));
        }, R.layout.item_corporate_user_list);
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
        // The item count depends on this flag, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void submitList(List<T> list) {
        // The given list is kept as is, not copied, so later edits to it show only after a notify.
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The progress row needs no binding, so a bare ViewHolder around a new ProgressBar is
        // enough.
        if (viewType == TYPE_PROGRESS) {
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
            };
        }
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress rows are skipped; only binding rows get an item.
        if (holder instanceof BindingHolder) {
            ViewDataBinding binding = ((BindingHolder) holder).binding;
            itemBinder.bind(binding, items.get(position));
            // Applies the binder's changes now rather than on the next frame, so a recycled row
            // never shows its old item.
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // A progress row is added only when more pages follow and at least one item exists. For
        // example, 5 items with lastPage false give 6 positions, the sixth a ProgressBar, while an
        // empty list gives 0 whatever lastPage is.
        return items.size() + (lastPage || items.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_PROGRESS;
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class Builder<T> {
        private ItemBinder<T> itemBinder;
        private int layoutRes;
        private List<T> items;

        /** The binder fixes the item type of the rest of the chain. */
        @SuppressWarnings("unchecked")
        public <R> Builder<R> setItemBinder(ItemBinder<R> itemBinder) {
            // The same builder object comes back; only its compile-time type parameter changes.
            Builder<R> typed = (Builder<R>) this;
            typed.itemBinder = itemBinder;
            return typed;
        }

        public Builder<T> setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder<T> setItems(List<T> items) {
            this.items = items;
            return this;
        }

        public ItemAdapter<T> build() {
            ItemAdapter<T> adapter = new ItemAdapter<>(itemBinder, layoutRes);
            // Every kind of change, ranged ones included, redraws the whole list rather than only
            // the range that changed.
            if (items instanceof ObservableList) {
                ((ObservableList<T>) items).addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                    @Override
                    public void onChanged(ObservableList<T> sender) {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            // A null list keeps the adapter's empty default.
            if (items != null) {
                adapter.items = items;
            }
            return adapter;
        }
    }
}
