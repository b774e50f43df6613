/*
 * Adds no views or behaviour to ItemBuyCreditBinding; its constructor only passes on the component
 * and root.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout-v21/item_buy_credit.xml, the "layout-v21" variant of ItemBuyCreditBinding. */
public class ItemBuyCreditV21Binding extends ItemBuyCreditBinding {

    public ItemBuyCreditV21Binding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
