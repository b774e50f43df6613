/*
 * Exposes the payment tab's RecyclerView as a public field. The binding takes no variables and
 * observes nothing, so whatever fills the list is set on that view directly, and a binding pass
 * only resets the pending flag.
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

/** Binding of layout/fragment_tab_payment.xml (stands in for the data-binding compiler's output). */
public class FragmentTabPaymentBinding extends ViewDataBinding {

    public final RecyclerView paymentList;
    private boolean dirty;

    public FragmentTabPaymentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Looked up by id under the root, so the list need not be the root element, unlike in the
        // products screen.
        paymentList = root.findViewById(R.id.rv_tab_payment);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentTabPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tab_payment, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable is refused, so passing a value through setVariable has no effect.
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
