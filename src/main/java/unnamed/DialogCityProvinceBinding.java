/*
 * Abstract base binding for the city and province dialog layout; it declares zero observed fields
 * to ViewDataBinding, so nothing in it is watched.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/dialog_city_province.xml (stands in for the data-binding compiler's output). */
public abstract class DialogCityProvinceBinding extends ViewDataBinding {

    protected DialogCityProvinceBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
