/*
 * Base binding for the card-entry layout; it looks up no views and watches nothing, so it only
 * ties the inflated root to the data-binding lifecycle.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_credit_card_entry.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentCreditCardEntryBinding extends ViewDataBinding {

    protected FragmentCreditCardEntryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
