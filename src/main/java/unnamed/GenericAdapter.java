/*
 * The Builder collects the row layout, items, selection mode and listener, and the private
 * constructor copies them once. After that, only the items can be replaced and the selection
 * cleared. Each row's binding is inflated from the layout, gets its item as variable id 0, and is
 * executed at once so the row is filled before it is shown. Selection is a single index: a tap
 * stores the row's current adapter position and redraws the whole list, so the old row loses its
 * selected state.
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
 * A list shown in data-bound rows of one layout (the row's binding gets its item as its variable).
 * A selectable list keeps one row selected (the row's view is selected); the listener hears which
 * item the user picked or tapped.
 */
public class GenericAdapter<T> extends RecyclerView.Adapter<GenericAdapter.Holder> {

    private final int layout;
    private final boolean selectable;
    private final OnItemSelectedListener<T> listener;
    private List<T> items;
    private int selectedPosition;

    private GenericAdapter(Builder<T> builder) {
        layout = builder.layout;
        selectable = builder.selectable;
        // A non-selectable list always starts at NO_POSITION, whatever position the builder was
        // given.
        selectedPosition = builder.selectable ? builder.selectedPosition : RecyclerView.NO_POSITION;
        listener = builder.listener;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null; a
        // given list is used as is, so later changes to it show after a notify.
        items = builder.items == null ? new ArrayList<>() : builder.items;
    }

    public void setItems(List<T> items) {
        // The selection index is kept as is, so after a shorter list it may point past the end,
        // and then no row shows as selected.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // NO_POSITION never equals a row position, so every row is drawn unselected.
        selectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        // Variable id 0 is passed for every layout, so the meaning of that id is up to the row
        // layout's binding.
        holder.binding.setVariable(0, item);
        // Executing now writes the item into the views during this bind rather than later, so a
        // recycled row never shows its previous item.
        holder.binding.executePendingBindings();
        // The selected state is set on every bind, so a recycled row that was selected is cleared.
        holder.binding.getRoot().setSelected(selectable && position == selectedPosition);
        // When there is neither selection nor a listener, the click listener is removed and rows
        // do not react to taps.
        holder.binding.getRoot().setOnClickListener(selectable || listener != null ? v -> {
            if (selectable) {
                // The position is read at tap time, not captured at bind time, so the stored index
                // follows the row; the listener still gets the item bound at that time.
                selectedPosition = holder.getAdapterPosition();
                // Redraws every row; for example, with row 2 selected, a tap on row 5 rebinds
                // both, leaving row 2 unselected and row 5 selected.
                notifyDataSetChanged();
            }
            if (listener != null) {
                listener.onItemSelected(item);
            }
        } : null);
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
        /** Keeps the user's selection when a page of the list is built again. */
        public static boolean keepSelection;

        private int layout;
        private List<T> items;
        private boolean selectable;
        /**
         * The adapter ignores this unless selectable is true.
         */
        private int selectedPosition;
        private OnItemSelectedListener<T> listener;

        public Builder<T> setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder<T> setItems(List<T> items) {
            this.items = items;
            return this;
        }

        /** Rows can be selected, this one first. */
        public Builder<T> setSelectable(boolean selectable, int selectedPosition) {
            this.selectable = selectable;
            this.selectedPosition = selectedPosition;
            return this;
        }

        public Builder<T> setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
            this.listener = listener;
            return this;
        }

        /** The listener hears of a tapped row, in a list without selection too. */
        public Builder<T> setOnItemClickListener(OnItemSelectedListener<T> listener) {
            // Writes the same field as setOnItemSelectedListener, so whichever of the two is
            // called last wins.
            return setOnItemSelectedListener(listener);
        }

        public GenericAdapter<T> build() {
            return new GenericAdapter<>(this);
        }
    }
}
