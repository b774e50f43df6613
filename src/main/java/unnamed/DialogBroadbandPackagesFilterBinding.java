/*
 * Abstract base binding for the broadband package filter dialog layout; it declares zero observed
 * fields to ViewDataBinding, so nothing in it is watched for changes.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/dialog_broadband_packages_filter.xml (stands in for the data-binding compiler's output). */
public abstract class DialogBroadbandPackagesFilterBinding extends ViewDataBinding {

    protected DialogBroadbandPackagesFilterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
