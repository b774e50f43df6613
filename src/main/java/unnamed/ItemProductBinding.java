/*
 * Shows a product's name and price in a row: setVariable stores a Product and calls invalidateAll,
 * the base class then runs executeBindings on the next pass, and hasPendingBindings reports the
 * dirty flag meanwhile.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.ProductsResponseModel;

/** Binding of layout/item_product.xml (stands in for the data-binding compiler's output). */
public class ItemProductBinding extends ViewDataBinding {

    public final TextView tvProductName;
    public final TextView tvProductPrice;

    /**
     * Null until setVariable gets a Product; while null, executeBindings leaves both texts
     * unchanged.
     */
    private ProductsResponseModel.Product product;
    private boolean dirty;

    public ItemProductBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tvProductName = root.findViewById(R.id.tv_product_name);
        tvProductPrice = root.findViewById(R.id.tv_product_price);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is ignored; any Product is taken, while null or another type returns
        // false and keeps the old product.
        if (value instanceof ProductsResponseModel.Product) {
            product = (ProductsResponseModel.Product) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    /** The product's name and price. */
    @Override
    protected void executeBindings() {
        dirty = false;
        if (product != null) {
            tvProductName.setText(product.getProductName());
            tvProductPrice.setText(product.getProductPrice());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class request a rebind, so any reported change leads to a
        // fresh executeBindings.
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
