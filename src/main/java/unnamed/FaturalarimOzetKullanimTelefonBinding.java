package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/faturalarim_ozet_kullanim_telefon.xml (stands in for the data-binding compiler's output). */
public abstract class FaturalarimOzetKullanimTelefonBinding extends ViewDataBinding {

    protected FaturalarimOzetKullanimTelefonBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
