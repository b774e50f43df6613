/*
 * Shows BlankItem rows in a RecyclerView. It inflates item_blank for each row and fills in the
 * row's number and the label chosen by its action index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.List;

/**
 * The FAB screen's lines: the number and the label of its action.
 */
public class BlankItemAdapter extends RecyclerView.Adapter<BlankItemAdapter.RowHolder> {

    private final List<BlankItem> items;

    public BlankItemAdapter(List<BlankItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing, so onBindViewHolder is never
        // reached with it.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        BlankItem item = items.get(position);
        holder.number.setText(item.number);
        // The label is actionLabels[action], and an index outside the array throws
        // ArrayIndexOutOfBoundsException while binding. With labels {"Call", "Block"} and action
        // 1, the row shows "Block".
        holder.action.setText(item.actionLabels[item.action]);
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView action;

        RowHolder(View row) {
            super(row);
            number = row.findViewById(R.id.blank_item_number);
            action = row.findViewById(R.id.blank_item_action);
        }
    }
}
