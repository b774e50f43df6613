/*
 * Binds the tariff and packages screen to a TariffAndPackagesViewModel through eight observables,
 * registered under local ids 0 to 7 in the order of the array in executeBindings. A change to any
 * of them marks the binding dirty, and the next pass rewrites every view: texts, visibilities,
 * tariff rows and catalogue titles are all rebuilt from scratch. User input flows the other way
 * through two listeners: a swipe calls refresh, and a tap on the feature container calls
 * showPackages.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.tarifevepaket.TariffAndPackagesViewModel;
import com.zenmefen.oim.tarifevepaket.tariff.model.TariffInfo;

import java.util.List;

/** Binding of layout/fragment_tariff_and_packages.xml (stands in for the data-binding compiler's output). */
public class FragmentTariffAndPackagesBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvTariffTitle;
    public final TextView tvDetailText;
    public final LinearLayout layoutTarifeDegistir;
    public final LinearLayout tariffList;
    public final TextView tvTariffListEmpty;
    public final RelativeLayout rlPreToPostTariff;
    public final LinearLayout featureContainer;
    public final LinearLayout layoutDeviceCampaignButton;
    public final Button buttonFutureDatedOrder;

    private TariffAndPackagesViewModel viewModel;
    private boolean dirty;

    public FragmentTariffAndPackagesBinding(DataBindingComponent component, View root) {
        // The count of 8 must equal the number of observables registered in executeBindings.
        super(component, root, 8);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        tvTariffTitle = root.findViewById(R.id.tvTariffTitle);
        tvDetailText = root.findViewById(R.id.tvDetailText);
        layoutTarifeDegistir = root.findViewById(R.id.layout_tarife_degistir);
        tariffList = root.findViewById(R.id.tariffList);
        tvTariffListEmpty = root.findViewById(R.id.tvTariffListEmpty);
        rlPreToPostTariff = root.findViewById(R.id.rl_pre_to_post_tariff);
        featureContainer = root.findViewById(R.id.featureContainer);
        layoutDeviceCampaignButton = root.findViewById(R.id.layoutDeviceCampaignButton);
        buttonFutureDatedOrder = root.findViewById(R.id.buttonFutureDatedOrder);
        // The listener sits on the container, not on the rows added later, and plain TextViews are
        // not clickable by default, so a tap anywhere in the container reaches showPackages.
        featureContainer.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.showPackages();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (viewModel != null) {
                viewModel.refresh();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(TariffAndPackagesViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof TariffAndPackagesViewModel) {
            setViewModel((TariffAndPackagesViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * The current tariff's name, the detail text, the tariffs to change to (name and price, one row
     * each, or the empty text), the package catalogues' titles in the feature container (a tap on it
     * opens the package list) and the refresh indicator.
     */
    @Override
    protected void executeBindings() {
        dirty = false;
        TariffAndPackagesViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Array position is the local field id: title 0, title visibility 1, tariff list 2, empty
        // flag 3, detail text 4, detail flag 5, refreshing 6, catalogues 7.
        Observable[] fields = {vm.getTariffTitle(), vm.getTitleVisible(), vm.getTariffList(), vm.getTariffListEmpty(),
                vm.getDetailText(), vm.getDetailTextPresent(), vm.getRefreshing(), vm.getPackageCatalogs()};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
        }
        tvTariffTitle.setText(vm.getTariffTitle().get());
        tvTariffTitle.setVisibility(vm.getTitleVisible().get() ? View.VISIBLE : View.GONE);
        tvDetailText.setText(vm.getDetailText().get());
        tvDetailText.setVisibility(vm.getDetailTextPresent().get() ? View.VISIBLE : View.GONE);
        // Rows are discarded and re-inflated on every pass, even when only the refreshing flag
        // changed; with three tariffs, that means three fresh item_tariff rows each time.
        tariffList.removeAllViews();
        List<TariffInfo> tariffs = vm.getTariffList().get();
        // A null list leaves the container empty. Whether the empty text shows is decided
        // separately by its own flag, not by the list's size.
        if (tariffs != null) {
            LayoutInflater inflater = LayoutInflater.from(getRoot().getContext());
            for (TariffInfo tariff : tariffs) {
                // Inflated with the container as parent but not attached, so the row gets the
                // container's layout parameters before addView.
                View row = inflater.inflate(R.layout.item_tariff, tariffList, false);
                ((TextView) row.findViewById(R.id.tv_tariff_name)).setText(tariff.getName());
                ((TextView) row.findViewById(R.id.tv_tariff_price)).setText(tariff.getPrice());
                tariffList.addView(row);
            }
        }
        tvTariffListEmpty.setVisibility(vm.getTariffListEmpty().get() ? View.VISIBLE : View.GONE);
        // Catalogue titles are rebuilt the same way, as plain TextViews created in code with
        // default styling.
        featureContainer.removeAllViews();
        List<PackageCatalog> catalogs = vm.getPackageCatalogs().get();
        if (catalogs != null) {
            for (PackageCatalog catalog : catalogs) {
                TextView row = new TextView(getRoot().getContext());
                row.setText(catalog.getTitle());
                featureContainer.addView(row);
            }
        }
        // The indicator a swipe starts stays visible until a pass finds the model's refreshing
        // value false.
        swipeRefreshLayout.setRefreshing(vm.getRefreshing().get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every id counts, so a change to any of the eight triggers a full rebuild.
        dirty = true;
        return true;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
