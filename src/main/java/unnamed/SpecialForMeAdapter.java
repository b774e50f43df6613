/*
 * Shows either the loaded campaign rows or, when the last load did not succeed, a single row
 * holding its message. setItems replaces the list and the message, and setSelected moves the
 * activated mark; both redraw every row. A tap reports the row to the view model and opens that
 * campaign's detail screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.oim.campaign.GenisbantTenureDetailActivity;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the "special for me" campaigns: title and motto, the chosen one marked; a row opens the
 * campaign's detail page. A list that failed to load shows its message as its only row.
 */
public class SpecialForMeAdapter extends RecyclerView.Adapter<SpecialForMeAdapter.Holder> {

    private final SpecialForMeViewModel viewModel;
    private final List<TenureCampaignInfo> items = new ArrayList<>();
    private String message;
    /**
     * NO_POSITION (-1) matches no row, so nothing is activated until a row is chosen.
     */
    private int selected = RecyclerView.NO_POSITION;

    public SpecialForMeAdapter(SpecialForMeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** Starts empty, with nothing chosen. */
    public void initialize() {
        items.clear();
        message = null;
        selected = RecyclerView.NO_POSITION;
    }

    public void setItems(Resource<List<TenureCampaignInfo>> resource) {
        items.clear();
        items.addAll(resource.data);
        // Only a SUCCESS status clears the message. Any other status keeps the resource's message,
        // and while that message is non-null the list shows just that one row.
        message = resource.status == Status.SUCCESS ? null : resource.message;
        notifyDataSetChanged();
    }

    public void setSelected(Resource<Integer> position) {
        selected = position.data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_special_card_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The message row clears the motto and the click listener, so a recycled row cannot still
        // open a campaign.
        if (message != null) {
            holder.binding.title.setText(message);
            holder.binding.motto.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        TenureCampaignInfo item = items.get(position);
        holder.binding.title.setText(item.getTitle());
        holder.binding.motto.setText(item.getMotto());
        holder.itemView.setActivated(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so the reported row is current even if rows
            // moved after binding.
            viewModel.select(holder.getAdapterPosition());
            GenisbantTenureDetailActivity.start(v.getContext(), item);
        });
    }

    @Override
    public int getItemCount() {
        return message != null ? 1 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ListItemSpecialCardListBinding binding;

        Holder(ListItemSpecialCardListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
