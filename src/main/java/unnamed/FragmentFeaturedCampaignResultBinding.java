/*
 * Declares the binding type for the featured campaign result layout; it exposes no views or
 * variables and reserves zero observable fields, so nothing is registered.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_featured_campaign_result.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentFeaturedCampaignResultBinding extends ViewDataBinding {

    protected FragmentFeaturedCampaignResultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
