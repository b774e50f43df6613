/*
 * Shows a gift data package's title and price in two text views. Both are filled from the
 * GiftDataPackageModel that setVariable stored, whenever bind runs.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.gift_data.model.GiftDataPackageModel;

/** Binding of layout/item_gift_data_package.xml (stands in for the data-binding compiler's output). */
public class ItemGiftDataPackageBinding extends LayoutBinding {

    public final TextView title;
    public final TextView price;

    private GiftDataPackageModel item;

    public ItemGiftDataPackageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.title);
        price = root.findViewById(R.id.price);
        bindRoot(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the value's type is checked, so a GiftDataPackageModel under any variable id
        // becomes the item. Other values return false.
        if (value instanceof GiftDataPackageModel) {
            item = (GiftDataPackageModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        // With no item yet, bind leaves both views untouched.
        if (item != null) {
            title.setText(item.getTitle());
            price.setText(item.getPrice());
        }
    }
}
