/*
 * Shows the result of a prepaid order: title and description follow the view model's LiveData, and
 * the close button calls the model's close. Both setViewModel and setLifecycleOwner call observe,
 * so the subscriptions start once the second of the two is set, and LiveData delivers values to
 * the text views while the owner is active.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_prepaid_order_result.xml (stands in for the data-binding compiler's output). */
public class FragmentPrepaidOrderResultBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView descriptionText;
    public final Button closeButton;
    protected PrepaidOrderResultViewModel viewModel;
    private boolean dirty;

    public FragmentPrepaidOrderResultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titleText = root.findViewById(R.id.tv_prepaid_order_result_title);
        descriptionText = root.findViewById(R.id.tv_prepaid_order_result_description);
        closeButton = root.findViewById(R.id.btn_prepaid_order_result_close);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPrepaidOrderResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid_order_result, root, attachToRoot);
    }

    public void setViewModel(PrepaidOrderResultViewModel value) {
        this.viewModel = value;
        // Bound to the model passed in, so a click calls close on that instance.
        closeButton.setOnClickListener(v -> value.close());
        observe();
    }

    public PrepaidOrderResultViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The superclass stores the owner first, so observe can read it back through
        // getLifecycleOwner.
        observe();
    }

    private void observe() {
        // Without an owner there is nothing to observe with, and without a model there is no data;
        // either one missing leaves the texts as the layout set them.
        if (viewModel != null && getLifecycleOwner() != null) {
            viewModel.getTitle().observe(getLifecycleOwner(), titleText::setText);
            viewModel.getDescription().observe(getLifecycleOwner(), descriptionText::setText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The texts arrive through LiveData, so a rebind pass has nothing to write.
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
