/*
 * Wraps the subscription layout's single RecyclerView and gives it a vertical LinearLayoutManager
 * in the constructor, so callers only need to supply an adapter. inflate inflates the layout
 * through DataBindingUtil and returns its binding. setViewModel and getViewModel only hold the
 * model, and a binding pass only clears the dirty flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_value_added_service_multiple_subscription.xml (stands in for the data-binding compiler's output). */
public class FragmentValueAddedServiceMultipleSubscriptionBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    private SubscriptionViewModel viewModel;
    private boolean dirty;

    public FragmentValueAddedServiceMultipleSubscriptionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        // A RecyclerView with no layout manager lays out no rows, so one is set at construction,
        // using the root's context.
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentValueAddedServiceMultipleSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_value_added_service_multiple_subscription, root, attachToRoot);
    }

    public void setViewModel(SubscriptionViewModel viewModel) {
        // This setter does not call invalidateAll; the binding pass never reads the model, so
        // there is nothing to refresh.
        this.viewModel = viewModel;
    }

    public SubscriptionViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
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
