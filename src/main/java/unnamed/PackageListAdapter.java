/*
 * Shows a home-internet package list in rows of name, detail line and current-package mark, and
 * passes taps on to the callbacks. setPackages replaces the whole list and redraws every row. Each
 * bind builds the detail text from the row's package and the list type given at construction. A
 * tap on the package in use only raises an alert through the callbacks; a tap on any other package
 * goes to onPackageClicked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.oim.abonelik.subscriberandpackage.PackageListFragment;
import com.melveren.oim.abonelik.subscriberandpackage.models.PackagesResponse;
import com.obvevex.AveaOIM.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The packages of a home-internet package list: name, speed and monthly price; the package in use is
 * marked and tapping it only tells so.
 */
public class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.Holder> {

    private final PackageAdapterCallbacks callbacks;
    private final String type;
    private final boolean connected;
    private final List<PackagesResponse.Package> packages = new ArrayList<>();

    public PackageListAdapter(PackageAdapterCallbacks callbacks, String type, boolean connected) {
        this.callbacks = callbacks;
        this.type = type;
        this.connected = connected;
    }

    /**
     * Copies the given list, so later changes to the caller's list don't show here; null empties
     * the adapter.
     */
    public void setPackages(List<PackagesResponse.Package> packages) {
        this.packages.clear();
        if (packages != null) {
            this.packages.addAll(packages);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_broadband_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PackagesResponse.Package p = packages.get(position);
        // Turkish number format with exactly two decimals: a price of 1234.5 becomes 1.234,50, so
        // a 100 Mbps row reads "100 Mbps - 1.234,50 TL/ay".
        NumberFormat price = NumberFormat.getInstance(new Locale("tr", "TR"));
        price.setMinimumFractionDigits(2);
        price.setMaximumFractionDigits(2);
        holder.name.setText(p.getDisplayName());
        // a TV package has no speed
        String speed = PackageListFragment.TYPE_TIVIBU_PACKAGE_LIST.equals(type) ? "" : p.speed + " Mbps - ";
        holder.detail.setText(speed + price.format(p.price) + " TL/ay");
        holder.current.setVisibility(p.current ? View.VISIBLE : View.GONE);
        // The listener captures this row's package, so it is set again on every bind as holders
        // are reused for other positions.
        holder.itemView.setOnClickListener(v -> {
            if (p.current) {
                callbacks.showAlert(v.getContext().getString(R.string.package_in_use));
            } else {
                callbacks.onPackageClicked(p);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    /**
     * Looks up the row's three text views once per inflated row rather than on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;
        final TextView current;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.txtPackageName);
            detail = view.findViewById(R.id.txtPackageDetail);
            current = view.findViewById(R.id.txtPackageCurrent);
        }
    }
}
