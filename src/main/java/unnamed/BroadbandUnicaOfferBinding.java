package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/broadband_unica_offer.xml (stands in for the data-binding compiler's output). */
public abstract class BroadbandUnicaOfferBinding extends ViewDataBinding {

    protected BroadbandUnicaOfferBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
