/*
 * Binds the v21 variant of the gift data package row exactly as the base binding does, reusing its
 * view lookups, item and bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout-v21/item_gift_data_package.xml, the "layout-v21" variant of item_gift_data_package. */
public class ItemGiftDataPackageV21Binding extends ItemGiftDataPackageBinding {

    public ItemGiftDataPackageV21Binding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
