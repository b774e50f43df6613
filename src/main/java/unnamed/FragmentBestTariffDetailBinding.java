package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_best_tariff_detail.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentBestTariffDetailBinding extends ViewDataBinding {

    protected FragmentBestTariffDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
