/*
 * Looks up the network services RecyclerView and passes the root on through bindRoot; this layout
 * has no variables or observed fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_network_services.xml (stands in for the data-binding compiler's output). */
public class ActivityNetworkServicesBinding extends LayoutBinding {

    public final RecyclerView recyclerView;

    public ActivityNetworkServicesBinding(DataBindingComponent component, View root) {
        // Zero observed slots, as nothing in this layout is watched.
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        bindRoot(root);
    }
}
