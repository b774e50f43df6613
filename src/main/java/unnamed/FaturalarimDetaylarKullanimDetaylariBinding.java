/*
 * Base binding for a layout with no exposed views or variables; the root goes to the base class
 * with no observable fields registered.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/faturalarim_detaylar_kullanim_detaylari.xml (stands in for the data-binding compiler's output). */
public abstract class FaturalarimDetaylarKullanimDetaylariBinding extends ViewDataBinding {

    protected FaturalarimDetaylarKullanimDetaylariBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
