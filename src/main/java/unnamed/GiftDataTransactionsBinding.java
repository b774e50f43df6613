/*
 * Binds the gift data transactions layout and keeps its list view, so the screen can give that
 * view an adapter; inflate goes through DataBindingUtil, which builds this binding for the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_gift_data_transactions.xml (stands in for the data-binding compiler's output). */
public class GiftDataTransactionsBinding extends LayoutBinding {

    public final RecyclerView recyclerView;

    private GiftDataTransactionsViewModel viewModel;

    public GiftDataTransactionsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The view is looked up before bindRoot, so the field is set by the time the root is
        // bound; findViewById gives null if the layout has no view with this id.
        recyclerView = root.findViewById(R.id.recycler_view);
        bindRoot(root);
    }

    public static GiftDataTransactionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.network_services_gift_data_transactions, parent, attach);
    }

    public void setViewModel(GiftDataTransactionsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
