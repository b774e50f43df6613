/*
 * Exposes the mobile payment layout's RecyclerView, found by id when the binding is built, and a
 * field holding the screen's model. setViewModel only stores the model: it requests no rebind, and
 * the concrete subclass binds nothing from it. The model therefore reaches the views only through
 * code that reads it back with getViewModel.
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

/** Binding of layout/fragment_mobile_payment.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentMobilePaymentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected MobilePaymentViewModel viewModel;

    protected FragmentMobilePaymentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.rv_mobile_payment);
    }

    public static FragmentMobilePaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_payment, root, attachToRoot);
    }

    public void setViewModel(MobilePaymentViewModel value) {
        this.viewModel = value;
    }

    public MobilePaymentViewModel getViewModel() {
        return viewModel;
    }
}
