/*
 * Shows one gift data transaction as a row of five text views: request type, second number, amount
 * with unit, date and status. setVariable stores the GiftDataTransactionModel and invalidates, and
 * bind copies its fields into the views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.gift_data.transactions.GiftDataTransactionModel;

/** Binding of layout/item_gift_data_transaction.xml (stands in for the data-binding compiler's output). */
public class ItemGiftDataTransactionBinding extends LayoutBinding {

    public final TextView type;
    public final TextView number;
    public final TextView amount;
    public final TextView date;
    public final TextView status;

    private GiftDataTransactionModel item;

    public ItemGiftDataTransactionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        type = root.findViewById(R.id.type);
        number = root.findViewById(R.id.number);
        amount = root.findViewById(R.id.amount);
        date = root.findViewById(R.id.date);
        status = root.findViewById(R.id.status);
        bindRoot(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Matching is by type only; the variable id is ignored.
        if (value instanceof GiftDataTransactionModel) {
            item = (GiftDataTransactionModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        // Without an item, all five views keep their previous text.
        if (item != null) {
            type.setText(item.getRequestTypeDesc());
            number.setText(item.getSecondMsisdn());
            // The two parts are joined with one space, so data text "5" and unit "GB" show as "5
            // GB". A null part is written as the word null by string concatenation.
            amount.setText(item.getDataText() + " " + item.getDataUnit());
            date.setText(item.getDate());
            status.setText(item.getStatusDesc());
        }
    }
}
