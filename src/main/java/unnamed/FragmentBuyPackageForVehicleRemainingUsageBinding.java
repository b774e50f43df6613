/*
 * Abstract binding for the vehicle remaining-usage screen. It exposes a ViewPager and a
 * CirclePageIndicator found by id, and holds a RemainingUsageViewModel on behalf of the subclass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obvevex.AveaOIM.R;
import com.viewpagerindicator.CirclePageIndicator;

/** Binding of layout/fragment_buy_package_for_vehicle_remaining_usage.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentBuyPackageForVehicleRemainingUsageBinding extends ViewDataBinding {

    public final ViewPager viewPager;
    public final CirclePageIndicator pageIndicator;

    /**
     * Null until setViewModel; only the subclass assigns it.
     */
    protected RemainingUsageViewModel viewModel;

    protected FragmentBuyPackageForVehicleRemainingUsageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        viewPager = root.findViewById(R.id.view_pager);
        pageIndicator = root.findViewById(R.id.page_indicator);
    }

    public abstract void setViewModel(RemainingUsageViewModel viewModel);
}
