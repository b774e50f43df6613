/*
 * Exposes the mobile payment detail layout's RecyclerView, found by id when the binding is built.
 * The binding has no model and no observable slots (count 0), so code holding it must fill the
 * list itself. inflate goes through DataBindingUtil and returns the mapper's concrete subclass.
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

/** Binding of layout/fragment_mobile_payment_detail.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentMobilePaymentDetailBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected FragmentMobilePaymentDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.rv_mobile_payment_detail);
    }

    public static FragmentMobilePaymentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_payment_detail, root, attachToRoot);
    }
}
