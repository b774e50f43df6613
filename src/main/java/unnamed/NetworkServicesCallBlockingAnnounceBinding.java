/*
 * Binds the call blocking announce layout. It finds the recycler view, gives it a vertical
 * LinearLayoutManager and hands the root to bindRoot. The view model is only stored: nothing here
 * reads it or draws anything from it, so the owner fills the list itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_call_blocking_announce.xml (stands in for the data-binding compiler's output). */
public class NetworkServicesCallBlockingAnnounceBinding extends LayoutBinding {

    public final RecyclerView recyclerView;

    private AnnounceViewModel viewModel;

    public NetworkServicesCallBlockingAnnounceBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        // Set in code, so the list can lay out rows as soon as an adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        bindRoot(root);
    }

    public static NetworkServicesCallBlockingAnnounceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // DataBindingUtil picks the binding class for this layout id and builds it.
        return DataBindingUtil.inflate(inflater, R.layout.network_services_call_blocking_announce, parent, attach);
    }

    public void setViewModel(AnnounceViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
