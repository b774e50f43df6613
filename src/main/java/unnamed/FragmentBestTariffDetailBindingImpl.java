/*
 * Binds a BestTariffDetailViewModel to the offer screen. The buttons call the model's approve and
 * refuse, and executeBindings copies seven observable strings into the texts and button labels.
 * Each field is registered in slots 0 to 6, so any change reaches onFieldChange. That call marks
 * the binding dirty and returns true, which makes ViewDataBinding schedule a rebind. setViewModel
 * and setVariable both end in invalidateAll.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

/** The concrete binding of layout/fragment_best_tariff_detail.xml that the data-binding mapper builds. */
public class FragmentBestTariffDetailBindingImpl extends FragmentBestTariffDetailBinding {

    private boolean dirty;

    public FragmentBestTariffDetailBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        // The listeners read the viewModel field when clicked, so a model set later still receives
        // clicks, and clicks made before any model exists do nothing.
        btnBestTariffApprove.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.approve();
            }
        });
        btnBestTariffRefuse.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.refuse();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(BestTariffDetailViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any BestTariffDetailViewModel is accepted, whatever variableId comes with it; null or
        // any other type returns false.
        if (value instanceof BestTariffDetailViewModel) {
            setViewModel((BestTariffDetailViewModel) value);
            return true;
        }
        return false;
    }

    /** The offer's texts and its two buttons' labels. */
    @Override
    protected void executeBindings() {
        dirty = false;
        BestTariffDetailViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Array order fixes the slot ids: title is 0 and refusalText is 6. These must stay below
        // the seven slots passed to the base constructor, so adding a field means raising that
        // count.
        Observable[] fields = {vm.title, vm.tariffName, vm.content, vm.price, vm.description, vm.approvalText, vm.refusalText};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
        }
        tvBestTariffTitle.setText(vm.title.get());
        tvBestTariffName.setText(vm.tariffName.get());
        tvBestTariffContent.setText(vm.content.get());
        tvBestTariffPrice.setText(vm.price.get());
        tvBestTariffDescription.setText(vm.description.get());
        btnBestTariffApprove.setText(vm.approvalText.get());
        btnBestTariffRefuse.setText(vm.refusalText.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
