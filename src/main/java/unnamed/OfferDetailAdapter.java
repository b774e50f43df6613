/*
 * Shows a list of text lines in a RecyclerView, one data-bound row per string; each holder keeps
 * its row's binding, so binding a row only sets its string.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.List;

/**
 * The lines of an offer's terms, one row each.
 */
public class OfferDetailAdapter extends RecyclerView.Adapter<OfferDetailAdapter.Holder> {

    /**
     * Held as given, not copied: changes to the caller's list show only after the caller notifies
     * this adapter.
     */
    private final List<String> items;

    public OfferDetailAdapter(List<String> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.broadband_unica_offer_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.setItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final BroadbandUnicaOfferListItemBinding binding;

        Holder(BroadbandUnicaOfferListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
