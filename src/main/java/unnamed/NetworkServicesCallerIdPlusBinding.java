/*
 * Finds the caller ID plus screen's tab layout and view pager for its owner to fill, and keeps a
 * CallerIdPlusViewModel; no view here is drawn from that view model.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_caller_id_plus.xml (stands in for the data-binding compiler's output). */
public class NetworkServicesCallerIdPlusBinding extends LayoutBinding {

    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private CallerIdPlusViewModel viewModel;

    public NetworkServicesCallerIdPlusBinding(DataBindingComponent component, View root) {
        // Zero registration slots, since nothing here observes the view model.
        super(component, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        bindRoot(root);
    }

    public void setViewModel(CallerIdPlusViewModel viewModel) {
        // No rebind is asked for, since no view depends on the view model.
        this.viewModel = viewModel;
    }
}
