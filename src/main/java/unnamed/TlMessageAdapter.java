/*
 * Shows the TL order's texts as check boxes and sends a tap to the ConfirmListener instead of
 * toggling the box. The box only turns on when a new list arrives through submitList with that
 * message's confirmed set to true.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The TL order's texts to confirm, each with its mark; tapping one asks for its confirmation.
 */
public class TlMessageAdapter extends RecyclerView.Adapter<TlMessageAdapter.Holder> {

    public interface ConfirmListener {
        void onConfirm(TlMessage message);
    }

    private final LinearLayoutManager layoutManager;
    private final ConfirmListener listener;
    /**
     * The adapter's own copy; changes to the list passed to submitList do not show until it is
     * called again.
     */
    private final List<TlMessage> messages = new ArrayList<>();

    public TlMessageAdapter(LinearLayoutManager layoutManager, ConfirmListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change tracking.
     */
    public void submitList(List<TlMessage> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tl_order_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TlMessage message = messages.get(position);
        holder.mark.setText(message.info.getTitle());
        holder.mark.setChecked(message.confirmed);
        // A confirmed text is disabled, so its box cannot be tapped off again.
        holder.mark.setEnabled(!message.confirmed);
        // the mark is set by the confirmation, not by the tap itself
        holder.mark.setOnClickListener(v -> {
            // A CheckBox flips its own state before the click listener runs; setting it back to
            // the bound value undoes that flip until the confirmation arrives in a new list.
            holder.mark.setChecked(message.confirmed);
            // The listener gets the bound TlMessage, whose info is what the view model compares by
            // identity.
            listener.onConfirm(message);
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox mark;

        Holder(@NonNull View itemView) {
            super(itemView);
            mark = itemView.findViewById(R.id.cb_tl_order_message);
        }
    }
}
