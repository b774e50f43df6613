/*
 * Abstract data binding for the campaign banner item layout; it declares no variables.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fix_item_campaign_banner.xml (stands in for the data-binding compiler's output). */
public abstract class FixItemCampaignBannerBinding extends ViewDataBinding {

    protected FixItemCampaignBannerBinding(DataBindingComponent component, View root) {
        // The 0 tells ViewDataBinding that there are no observable fields to watch.
        super(component, root, 0);
    }
}
