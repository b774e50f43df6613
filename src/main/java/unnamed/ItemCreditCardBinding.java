/*
 * Fills a saved card's row from a CreditCard: its name, its number, and its expiry date, which is
 * wrapped in the credit_card_expired string when the card has expired. setItem and setVariable
 * both store the item and request a rebind. executeBindings writes the texts and makes the delete
 * button call the item's delete.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/item_credit_card.xml: a saved card's row (stands in for the data-binding compiler's output). */
public class ItemCreditCardBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView numberText;
    public final TextView expiryText;
    public final Button deleteButton;
    private CreditCard item;
    private boolean dirty;

    public ItemCreditCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        nameText = root.findViewById(R.id.tv_credit_card_name);
        numberText = root.findViewById(R.id.tv_credit_card_number);
        expiryText = root.findViewById(R.id.tv_credit_card_expiry);
        deleteButton = root.findViewById(R.id.btn_credit_card_delete);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(CreditCard item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof CreditCard) {
            setItem((CreditCard) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // With no item, the views keep their inflated content and the delete button gets no
        // listener.
        if (item == null) {
            return;
        }
        nameText.setText(item.card.name);
        numberText.setText(item.card.number);
        // The expiry date is passed as the format argument, so the resource's placeholder receives
        // it.
        expiryText.setText(item.card.expired
                ? getRoot().getContext().getString(R.string.credit_card_expired, item.card.expireDate)
                : item.card.expireDate);
        // The lambda reads the field when tapped, so it deletes whatever item is bound at that
        // moment.
        deleteButton.setOnClickListener(v -> item.delete());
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
