package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The corporate lists' adapter: one row (item_corporate_user_list) per user code or line, a tap
 * hands the row to the listener; while more pages are to come a progress row ends the list.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(CorporateNumberItem item);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_PROGRESS = 1;

    private final OnItemClickListener listener;
    private final List<CorporateNumberItem> items = new ArrayList<>();
    private boolean lastPage = true;

    public ItemAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void submitList(List<CorporateNumberItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() + (lastPage || items.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_PROGRESS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROGRESS) {
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
            };
        }
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corporate_user_list, parent, false);
        return new RowHolder(new ItemCorporateUserListBinding(null, row));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RowHolder) {
            CorporateNumberItem item = items.get(position);
            ((RowHolder) holder).binding.setItem(item);
            ((RowHolder) holder).binding.executePendingBindings();
            holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
        }
    }

    private static final class RowHolder extends RecyclerView.ViewHolder {
        final ItemCorporateUserListBinding binding;

        RowHolder(ItemCorporateUserListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
