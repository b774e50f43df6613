package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/faturalarim_ozet_kullanim_icerik.xml (stands in for the data-binding compiler's output). */
public abstract class FaturalarimOzetKullanimIcerikBinding extends ViewDataBinding {

    protected FaturalarimOzetKullanimIcerikBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
