/*
 * Binds the subscription page layout. It finds the title, list and next button once, keeps the
 * SubscriptionViewModel, and on each rebind sets the title and hooks the list's adapter to the
 * view model's items. A dirty flag marks a rebind as pending; invalidateAll sets it and
 * executeBindings clears it first.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.oim.abonelik.subscriberandpackage.subscription.SubscriptionViewModel;
import com.obvevex.AveaOIM.R;

/**
 * Binding of layout/fragment_subscription_packages.xml (stands in for the data-binding compiler's output):
 * the subscription's information rows, its title and the next button, bound to the view model.
 */
public class SubscriptionFragmentBinding extends ViewDataBinding {

    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final Button nextButton;

    private SubscriptionViewModel viewModel;
    private boolean dirty;

    SubscriptionFragmentBinding(View root) {
        // There is no binding component and no observed fields, so onFieldChange never has
        // anything to react to.
        super(null, root, 0);
        titleText = root.findViewById(R.id.subscription_title);
        recyclerView = root.findViewById(R.id.subscription_list);
        nextButton = root.findViewById(R.id.subscription_next);
        // The first pass runs before any view model is set, so it only clears the flag.
        invalidateAll();
    }

    public static SubscriptionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SubscriptionFragmentBinding(inflater.inflate(R.layout.fragment_subscription_packages, parent, attachToParent));
    }

    public void setViewModel(SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any SubscriptionViewModel is accepted whatever the variable id; any other value is
        // refused with false.
        if (value instanceof SubscriptionViewModel) {
            setViewModel((SubscriptionViewModel) value);
            return true;
        }
        return false;
    }

    /** The title of the page's kind; the rows follow the view model's items (the adapter observes them). */
    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel != null) {
            titleText.setText(viewModel.getTitleRes());
            // The adapter is hooked up only when a lifecycle owner is set and the list already
            // holds a SubscriptionAndPackageAdapter. Otherwise the rows stay empty until a later
            // rebind finds both.
            if (getLifecycleOwner() != null && recyclerView.getAdapter() instanceof SubscriptionAndPackageAdapter) {
                ((SubscriptionAndPackageAdapter) recyclerView.getAdapter()).observe(viewModel, getLifecycleOwner());
            }
        }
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
