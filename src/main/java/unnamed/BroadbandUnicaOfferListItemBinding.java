package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/broadband_unica_offer_list_item.xml (stands in for the data-binding compiler's output). */
public abstract class BroadbandUnicaOfferListItemBinding extends ViewDataBinding {

    protected BroadbandUnicaOfferListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
