/*
 * Binds the product list screen, whose layout root is the RecyclerView itself, to a
 * ProductsViewModel. Setting the model stores it and requests a rebind, but the binding pass sets
 * no view; it only clears the pending flag.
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

/** Binding of layout/fragment_products.xml (stands in for the data-binding compiler's output). */
public class FragmentProductsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    private ProductsViewModel viewModel;
    private boolean dirty;

    public FragmentProductsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The cast requires the layout's root element to be a RecyclerView; any other root fails
        // here with a ClassCastException.
        recyclerView = (RecyclerView) root;
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentProductsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_products, root, attachToRoot);
    }

    public void setViewModel(ProductsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The value's type, not the variable id, selects the setter; null returns false.
        if (value instanceof ProductsViewModel) {
            setViewModel((ProductsViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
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
