/*
 * Shows a list of plates as rows built from the item_plate layout. The adapter keeps its own copy
 * of the plates, which setPlates replaces whole. Each row's remove button does not remove anything
 * here. It sends a PlateRemoveRequest for that plate to the OnRemove listener given at
 * construction, and the caller decides what happens next.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/** The registered plates, one row each (layout item_plate) with its remove button. */
public class PlateAdapter extends RecyclerView.Adapter<PlateAdapter.Holder> {

    /**
     * Receives the remove click of a row, with the row's plate wrapped in a request.
     */
    public interface OnRemove {
        void onRemove(PlateRemoveRequest request);
    }

    private final OnRemove onRemove;
    private final List<String> plates = new ArrayList<>();

    public PlateAdapter(OnRemove onRemove) {
        this.onRemove = onRemove;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not show until setPlates is
     * called again. The whole list is redrawn.
     */
    public void setPlates(List<String> plates) {
        this.plates.clear();
        this.plates.addAll(plates);
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemPlateBinding binding;

        Holder(ItemPlateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_plate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String plate = plates.get(position);
        holder.binding.plateText.setText(plate);
        // The plate is read once per bind and captured by the listener, so a recycled row always
        // reports the plate it currently shows.
        holder.binding.removeButton.setOnClickListener(v -> onRemove.onRemove(new PlateRemoveRequest(plate)));
    }

    @Override
    public int getItemCount() {
        return plates.size();
    }
}
