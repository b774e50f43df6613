/*
 * Binds the call blocking tab layout by finding its TabLayout and ViewPager. It sets no adapter,
 * links no tabs to pages and has no view model, so the owner wires the pager to the tabs and fills
 * it. bindRoot runs after both views are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_call_blocking_tab.xml (stands in for the data-binding compiler's output). */
public class NetworkServicesCallBlockingTabBinding extends LayoutBinding {

    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public NetworkServicesCallBlockingTabBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        bindRoot(root);
    }

    public static NetworkServicesCallBlockingTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // DataBindingUtil picks the binding class for this layout id and builds it.
        return DataBindingUtil.inflate(inflater, R.layout.network_services_call_blocking_tab, parent, attach);
    }
}
