/*
 * RecyclerView adapter that shows each addon's name in a row built from a cancellation row layout,
 * with the row's cancel button hidden.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.oim.models.ProductAndPackagesResponseModel;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;

/** The products and services of the subscription, one name a row (the products screen). */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {

    /**
     * Kept by reference, so changes to the caller's list show only after the adapter is notified.
     */
    private final ArrayList<ProductAndPackagesResponseModel.Addon> items;
    private final NavigationHost navigator;

    public PackageAdapter(ArrayList<ProductAndPackagesResponseModel.Addon> items, NavigationHost navigator) {
        this.items = items;
        this.navigator = navigator;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.urun_iptal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(items.get(position).name);
        // Hidden on every bind, so recycled rows never show the button in this list.
        holder.cancelButton.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks both views up once per row view, so binding does no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View cancelButton;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_product_name);
            cancelButton = itemView.findViewById(R.id.btn_cancel);
        }
    }
}
