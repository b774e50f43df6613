/*
 * Binds the tariff detail screen to a TariffDetailViewModel through nine observables under local
 * ids 0 to 8: seven texts, the note flag and canSubscribe. Each change marks the binding dirty,
 * and the next pass rewrites all texts. The terms check box is two-way: ticking it writes
 * canSubscribe, and a pass pushes canSubscribe back to the box. The subscribe button calls
 * subscribe on every tap while a view model is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.tarifevepaket.tariff.TariffDetailViewModel;

/** Binding of layout/fragment_tariff_detail.xml (stands in for the data-binding compiler's output). */
public class FragmentTariffDetailBinding extends ViewDataBinding {

    public final TextView tvTariffName;
    public final TextView tvTariffSubtitle;
    public final TextView tvTariffPrice;
    public final TextView tvTariffQuota;
    public final TextView tvTariffDetails;
    public final TextView tvTariffFee;
    public final TextView tvTariffNote;
    public final CheckBox cbTariffTerms;
    public final Button btnTariffSubscribe;

    private TariffDetailViewModel viewModel;
    private boolean dirty;

    public FragmentTariffDetailBinding(DataBindingComponent component, View root) {
        // Nine matches the array in executeBindings; adding an observable there means raising this
        // count too.
        super(component, root, 9);
        tvTariffName = root.findViewById(R.id.tv_tariff_name);
        tvTariffSubtitle = root.findViewById(R.id.tv_tariff_subtitle);
        tvTariffPrice = root.findViewById(R.id.tv_tariff_price);
        tvTariffQuota = root.findViewById(R.id.tv_tariff_quota);
        tvTariffDetails = root.findViewById(R.id.tv_tariff_details);
        tvTariffFee = root.findViewById(R.id.tv_tariff_fee);
        tvTariffNote = root.findViewById(R.id.tv_tariff_note);
        cbTariffTerms = root.findViewById(R.id.cb_tariff_terms);
        btnTariffSubscribe = root.findViewById(R.id.btn_tariff_subscribe);
        // the terms box is bound both ways to canSubscribe
        cbTariffTerms.setOnCheckedChangeListener((button, checked) -> {
            if (viewModel != null) {
                // Writing canSubscribe notifies this binding, and the next pass finds the box
                // already in that state, so nothing is written back.
                viewModel.getCanSubscribe().set(checked);
            }
        });
        btnTariffSubscribe.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.subscribe();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentTariffDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tariff_detail, root, attachToRoot);
    }

    public void setViewModel(TariffDetailViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof TariffDetailViewModel) {
            setViewModel((TariffDetailViewModel) value);
            return true;
        }
        return false;
    }

    /** The tariff's texts; the note shows only when the tariff has one. */
    @Override
    protected void executeBindings() {
        dirty = false;
        TariffDetailViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Position in the array is the local field id, from tariffName at 0 to canSubscribe at 8.
        Observable[] fields = {vm.getTariffName(), vm.getTariffSubtitle(), vm.getTariffPrice(), vm.getTariffQuota(),
                vm.getTariffDetails(), vm.getTariffFee(), vm.getTariffNote(), vm.getHasNote(), vm.getCanSubscribe()};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
        }
        tvTariffName.setText(vm.getTariffName().get());
        tvTariffSubtitle.setText(vm.getTariffSubtitle().get());
        tvTariffPrice.setText(vm.getTariffPrice().get());
        tvTariffQuota.setText(vm.getTariffQuota().get());
        tvTariffDetails.setText(vm.getTariffDetails().get());
        tvTariffFee.setText(vm.getTariffFee().get());
        // The note text is set even when it will be hidden; only the visibility depends on
        // hasNote.
        tvTariffNote.setText(vm.getTariffNote().get());
        tvTariffNote.setVisibility(vm.getHasNote().get() ? View.VISIBLE : View.GONE);
        // Comparing first keeps the pass from calling setChecked on a box already in the model's
        // state. For example, with the model false and the box ticked, setChecked(false) fires the
        // listener, which writes false again; an unchanged ObservableBoolean does not notify, so
        // the cycle stops there.
        if (cbTariffTerms.isChecked() != vm.getCanSubscribe().get()) {
            cbTariffTerms.setChecked(vm.getCanSubscribe().get());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any of the nine ids counts as a change.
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
