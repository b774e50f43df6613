/*
 * A recycler adapter for a subscription's information rows. It is filled either through setItems
 * directly or by watching a SubscriptionViewModel's items through observe. Each row shows a name,
 * a value and an optional note, and a long tap asks the view model to copy the value. Only observe
 * stores the view model, so until it is called long taps are consumed and do nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.oim.abonelik.subscriberandpackage.SubscriptionAndPackagesInfoModel;
import com.melveren.oim.abonelik.subscriberandpackage.subscription.SubscriptionViewModel;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription's information rows (name, value, a note): a long tap copies the value.
 */
public class SubscriptionAndPackageAdapter extends RecyclerView.Adapter<SubscriptionAndPackageAdapter.Holder> {

    private final Fragment fragment;
    private final List<SubscriptionAndPackagesInfoModel> items = new ArrayList<>();
    private SubscriptionViewModel viewModel;

    public SubscriptionAndPackageAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Shows the view model's rows as they come. */
    void observe(SubscriptionViewModel viewModel, LifecycleOwner owner) {
        // Watching the same view model again is skipped, so repeated binding passes don't register
        // duplicate observers.
        if (this.viewModel == viewModel) {
            return;
        }
        this.viewModel = viewModel;
        viewModel.getItems().observe(owner, this::setItems);
    }

    public void setItems(List<SubscriptionAndPackagesInfoModel> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This inflates with the fragment's context; requireContext throws if the fragment is not
        // attached.
        return new Holder(LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_subscription_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SubscriptionAndPackagesInfoModel item = items.get(position);
        holder.name.setText(item.getName());
        holder.value.setText(item.getValue());
        holder.info.setText(item.getInfoText());
        // The note is hidden only when it is null; an empty note still takes up its space.
        holder.info.setVisibility(item.getInfoText() == null ? View.GONE : View.VISIBLE);
        holder.itemView.setOnLongClickListener(v -> {
            if (viewModel != null) {
                viewModel.copy(item.getValue());
            }
            // Returning true consumes the long tap, even when there is no view model to copy with.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;
        final TextView info;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.txtInfoName);
            value = view.findViewById(R.id.txtInfoValue);
            info = view.findViewById(R.id.txtInfoNote);
        }
    }
}
