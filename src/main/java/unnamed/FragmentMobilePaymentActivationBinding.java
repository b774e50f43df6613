/*
 * Exposes the mobile payment activation layout's close button, found by id when the binding is
 * built. The binding has no model and no observable slots (count 0), so code holding it must wire
 * the button's click itself. inflate goes through DataBindingUtil and yields the mapper's concrete
 * subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_mobile_payment_activation.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentMobilePaymentActivationBinding extends ViewDataBinding {

    public final Button buttonClose;

    protected FragmentMobilePaymentActivationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        buttonClose = root.findViewById(R.id.button_close);
    }

    public static FragmentMobilePaymentActivationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_payment_activation, root, attachToRoot);
    }
}
