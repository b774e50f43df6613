/*
 * Base binding of the fingerprint offer layout; it exposes no views or variables, only the root
 * view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/dialog_fragment_fingerprint_offer.xml (stands in for the data-binding compiler's output). */
public abstract class DialogFragmentFingerprintOfferBinding extends ViewDataBinding {

    protected DialogFragmentFingerprintOfferBinding(DataBindingComponent component, View root) {
        // The 0 is the count of observed local fields, so this binding watches nothing.
        super(component, root, 0);
    }
}
