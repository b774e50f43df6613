/*
 * Binds the settings layout: the root view is the swipe-to-refresh container, two child views are
 * looked up by id, and then bindRoot is called with the root.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvevex.AveaOIM.R;

/** Binding of layout/settings.xml (stands in for the data-binding compiler's output). */
public class SettingsBinding extends LayoutBinding {

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ScrollView scrollView;
    public final View deeplinkTargetView;

    public SettingsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The layout's root must be a SwipeRefreshLayout, or this cast throws ClassCastException.
        swipeRefreshLayout = (SwipeRefreshLayout) root;
        scrollView = root.findViewById(R.id.scroll_view);
        deeplinkTargetView = root.findViewById(R.id.deeplink_target_view);
        // Called last, once all the view fields are assigned.
        bindRoot(root);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }
}
