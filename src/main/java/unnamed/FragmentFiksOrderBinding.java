/*
 * Looks up the order list and buy button by id when the binding is built, and keeps an optional
 * FixOrderViewModel that callers set and read back. The view model is only stored; setting it
 * requests no rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_fiks_order.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentFiksOrderBinding extends ViewDataBinding {

    public final RecyclerView ordersRecyclerView;
    public final Button buyButton;
    protected FixOrderViewModel viewModel;

    protected FragmentFiksOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ordersRecyclerView = root.findViewById(R.id.rv_fiks_order);
        buyButton = root.findViewById(R.id.btn_fiks_order_buy);
    }

    /**
     * Inflates fragment_fiks_order through DataBindingUtil, which builds the concrete binding;
     * with attachToRoot false, root only supplies layout parameters.
     */
    public static FragmentFiksOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fiks_order, root, attachToRoot);
    }

    public void setViewModel(FixOrderViewModel value) {
        this.viewModel = value;
    }

    public FixOrderViewModel getViewModel() {
        return viewModel;
    }
}
