/*
 * Exposes the postpaid order list's RecyclerView and carries a PostpaidOrderViewModel for code
 * that sets up the screen; inflate goes through DataBindingUtil, which builds the concrete binding
 * for this layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_postpaid_order.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPostpaidOrderBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected PostpaidOrderViewModel viewModel;

    protected FragmentPostpaidOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.rv_postpaid_order);
    }

    public static FragmentPostpaidOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_postpaid_order, root, attachToRoot);
    }

    public void setViewModel(PostpaidOrderViewModel value) {
        // Only stores the model: nothing in the binding reads it for the views, so no rebind is
        // requested.
        this.viewModel = value;
    }

    public PostpaidOrderViewModel getViewModel() {
        return viewModel;
    }
}
