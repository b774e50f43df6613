/*
 * Binding for one bill list row. The amount TextView is found once in the constructor, and
 * setAmount writes each value to it straight away while keeping the value for getAmount. Both
 * inflate methods go through DataBindingUtil, so the mapper creates the concrete binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/faturalarim_list_item.xml (stands in for the data-binding compiler's output). */
public abstract class FaturalarimListItemBinding extends ViewDataBinding {

    public final TextView amountText;
    protected String amount;

    protected FaturalarimListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        amountText = root.findViewById(R.id.tv_faturalarim_list_item_tutar_postpaid);
    }

    public static FaturalarimListItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static FaturalarimListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.faturalarim_list_item, root, attachToRoot);
    }

    /** The bill's amount, as shown. */
    public void setAmount(String value) {
        this.amount = value;
        amountText.setText(value);
    }

    public String getAmount() {
        return amount;
    }
}
