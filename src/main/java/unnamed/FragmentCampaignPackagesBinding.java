/*
 * Abstract base binding for the campaign packages layout, with no views, variables or observable
 * slots declared.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_campaign_packages.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentCampaignPackagesBinding extends ViewDataBinding {

    protected FragmentCampaignPackagesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
