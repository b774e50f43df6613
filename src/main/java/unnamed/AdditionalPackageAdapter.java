/*
 * Shows the subscription's additional packages by name, from a list it holds without copying. A
 * tap on a row opens the package operations screen through the NavigationHost. The tapped package
 * travels in a Bundle as a Parcelable under the key "data".
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.oim.models.ProductAndPackagesResponseModel;
import com.obvevex.AveaOIM.R;

import java.util.List;

/**
 * The additional packages of the subscription, one name a row; a row opens the package's operations
 * (screen 63) with the package under "data".
 */
public class AdditionalPackageAdapter extends RecyclerView.Adapter<AdditionalPackageAdapter.ViewHolder> {

    /**
     * The screen id handed to NavigationHost.openScreen for the package operations screen.
     */
    private static final int SCREEN_PACKAGE_OPERATIONS = 63;

    private final List<ProductAndPackagesResponseModel.AdditionalPackage> items;
    private final NavigationHost navigator;

    public AdditionalPackageAdapter(List<ProductAndPackagesResponseModel.AdditionalPackage> items, NavigationHost navigator) {
        this.items = items;
        this.navigator = navigator;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.urun_satin_al_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductAndPackagesResponseModel.AdditionalPackage item = items.get(position);
        holder.name.setText(item.name);
        // The listener captures this row's item, so after a row is recycled the new bind's
        // listener carries the right package.
        holder.itemView.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putParcelable("data", item);
            navigator.openScreen(SCREEN_PACKAGE_OPERATIONS, args);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
