/*
 * Exposes the merge page's two buttons, found by id, and the view model that the concrete subclass
 * routes their clicks to. setViewModel is abstract so the subclass can also request a rebind.
 * getViewModel returns null until one is set.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fab_birlestir_fragment.xml (stands in for the data-binding compiler's output). */
public abstract class FabBirlestirFragmentBinding extends ViewDataBinding {

    public final Button btnMerge;
    public final Button btnMergePermission;

    protected FabBirlestirViewModel mViewModel;

    protected FabBirlestirFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnMerge = root.findViewById(R.id.btn_merge);
        btnMergePermission = root.findViewById(R.id.btn_merge_permission);
    }

    public abstract void setViewModel(FabBirlestirViewModel viewModel);

    public FabBirlestirViewModel getViewModel() {
        return mViewModel;
    }
}
