/*
 * Links a gift-data screen's tab layout and pager to a GiftDataViewModel by forwarding each page
 * selection. No observables are registered, and setViewModel does not rebind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_gift_data.xml (stands in for the data-binding compiler's output). */
public class ActivityGiftDataBinding extends LayoutBinding {

    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private GiftDataViewModel viewModel;

    public ActivityGiftDataBinding(DataBindingComponent component, View root) {
        // Zero slots.
        super(component, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // viewModel is read with no null check when a page is selected, so it must be set
                // before paging starts.
                viewModel.onPageSelected(position);
            }
        });
        bindRoot(root);
    }

    public void setViewModel(GiftDataViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
