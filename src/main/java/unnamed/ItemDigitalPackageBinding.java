/*
 * Shows a digital package's icon and title. setVariable accepts only a DigitalPackage, stores it
 * and requests a rebind; executeBindings then sets the icon from its resource id and sets the
 * title text.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.tarifevepaket.digital_packages.model.DigitalPackage;

/** Binding of layout/item_digital_package.xml (stands in for the data-binding compiler's output). */
public class ItemDigitalPackageBinding extends ViewDataBinding {

    public final ImageView ivPackageIcon;
    public final TextView tvPackageTitle;

    /**
     * Null until a DigitalPackage arrives through setVariable; the views are left untouched while
     * it is null.
     */
    private DigitalPackage item;
    private boolean dirty;

    public ItemDigitalPackageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivPackageIcon = root.findViewById(R.id.iv_package_icon);
        tvPackageTitle = root.findViewById(R.id.tv_package_title);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof DigitalPackage) {
            item = (DigitalPackage) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    /** The package's icon and title. */
    @Override
    protected void executeBindings() {
        dirty = false;
        if (item != null) {
            // Both views are set on every rebind, so a recycled row never keeps the previous
            // package's icon.
            ivPackageIcon.setImageResource(item.getIconRes());
            tvPackageTitle.setText(item.getTitle());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every field change marks the binding pending and is reported as handled.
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
