/*
 * Shows a list of NumberItem rows. Each row's layout is chosen by the ordinal of its type, and its
 * value is bound as the binding's variable 0. One constructor serves the number lists, with
 * callbacks for the contact and button rows; the other serves announcements, with a view model for
 * their taps. The unused field is left null, so a row kind must only appear in the adapter built
 * for it. update replaces the whole list and redraws every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.call_blocking.models.response.Announce;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a call blocking list (a title, the numbers with their remove button, a refresh
 * button) or of the announcements (each marked when it is the line's).
 */
public class CallBlockingAdapter extends RecyclerView.Adapter<CallBlockingAdapter.Holder> {

    private final NumberListCallbacks callbacks;
    private final AnnounceViewModel announces;
    /**
     * Never null, because update swaps a null list for an empty one. The list passed in is kept as
     * is, not copied.
     */
    private List<NumberItem<?>> items = new ArrayList<>();

    public CallBlockingAdapter(NumberListCallbacks callbacks) {
        this.callbacks = callbacks;
        this.announces = null;
    }

    public CallBlockingAdapter(AnnounceViewModel announces) {
        this.callbacks = null;
        this.announces = announces;
    }

    public void submitList(List<NumberItem<?>> list) {
        update(list);
    }

    public void update(List<NumberItem<?>> list) {
        items = list == null ? new ArrayList<>() : list;
        // Redraws all rows, since no difference between the old and new lists is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal indexes the layout array in onCreateViewHolder, so the order of the type's
        // constants must match that array's order.
        return items.get(position).getType().ordinal();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Indexed by viewType. A type with ordinal 4 or more has no layout and fails with
        // ArrayIndexOutOfBoundsException.
        int[] layouts = {R.layout.item_call_blocking_title, R.layout.item_call_blocking_contact,
                R.layout.item_call_blocking_button, R.layout.item_call_blocking_announce};
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layouts[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NumberItem<?> item = items.get(position);
        ViewDataBinding binding = holder.binding;
        // Variable id 0 is set on every layout. executePendingBindings applies it at once, so a
        // reused row does not briefly show its old value.
        binding.setVariable(0, item.getValue());
        binding.executePendingBindings();
        View root = binding.getRoot();
        // Click listeners are set on every bind, replacing those of the row the holder showed
        // before.
        switch (item.getType()) {
            case CONTACT:
                ((ItemCallBlockingContactBinding) binding).removeButton.setOnClickListener(v -> callbacks.onAddNumber((String) item.getValue()));
                break;
            case BUTTON:
                root.setOnClickListener(v -> callbacks.onRefresh());
                break;
            case ANNOUNCE:
                // announces is set only by the announcement constructor.
                root.setOnClickListener(v -> announces.onAnnounceClicked((Announce) item.getValue()));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the binding so onBindViewHolder can set variables and reach views without looking them
     * up.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
