/*
 * Exposes the merge permission page's two buttons, found by id, and the
 * FabBirlestirmeIzinViewModel that the concrete subclass routes their clicks to. getViewModel
 * returns null until setViewModel is called; the subclass implements it so it can also request a
 * rebind.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fab_birlestir_izin_fragment.xml (stands in for the data-binding compiler's output). */
public abstract class FabBirlestirIzinFragmentBinding extends ViewDataBinding {

    public final Button btnPermission;
    public final Button btnMerge;

    protected FabBirlestirmeIzinViewModel mViewModel;

    protected FabBirlestirIzinFragmentBinding(DataBindingComponent component, View root) {
        // The 0 means no observable fields are tracked, matching onFieldChange always returning
        // false in the subclass.
        super(component, root, 0);
        btnPermission = root.findViewById(R.id.btn_permission);
        btnMerge = root.findViewById(R.id.btn_merge);
    }

    public abstract void setViewModel(FabBirlestirmeIzinViewModel viewModel);

    public FabBirlestirmeIzinViewModel getViewModel() {
        return mViewModel;
    }
}
