/*
 * Declares the binding type for the featured campaign layout with no views or variables, and
 * passes zero observable fields to ViewDataBinding, so subclasses register nothing.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_featured_campaign.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentFeaturedCampaignBinding extends ViewDataBinding {

    protected FragmentFeaturedCampaignBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
