/*
 * Fills a corporate-list row from a CorporateNumberItem: setItem stores it and requests a rebind,
 * and executeBindings writes the alias and either the code or the MSISDN. ItemAdapter's public
 * constructor calls setItem and then executePendingBindings, so the texts are written during the
 * adapter's bind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/item_corporate_user_list.xml (stands in for the data-binding compiler's output). */
public class ItemCorporateUserListBinding extends ViewDataBinding {

    public final TextView title;
    public final TextView number;

    private CorporateNumberItem item;
    private boolean dirty;

    public ItemCorporateUserListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.title);
        number = root.findViewById(R.id.number);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** A user code shows its label over the code, a line its user's name over the number. */
    public void setItem(CorporateNumberItem item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so the item reaches this binding only through setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Read once into a local so both texts come from the same item.
        CorporateNumberItem current = item;
        if (current != null) {
            title.setText(current.getAlias());
            number.setText(current.isUserCode() ? current.getNumber().getCode() : current.getNumber().getMsisdn());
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
