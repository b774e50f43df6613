/*
 * Finds the amount TextView once in its constructor. setAmount keeps the value for getAmount and
 * writes it to the view at once, with no rebind pass.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/faturalarim.xml (stands in for the data-binding compiler's output). */
public abstract class FaturalarimBinding extends ViewDataBinding {

    public final TextView amountText;
    protected String amount;

    protected FaturalarimBinding(DataBindingComponent component, View root) {
        // The zero tells the base class there are no observable fields to watch.
        super(component, root, 0);
        amountText = root.findViewById(R.id.tv_faturalarim_guncel_tutar_tl);
    }

    /** The line's current amount, as shown. */
    public void setAmount(String value) {
        this.amount = value;
        amountText.setText(value);
    }

    public String getAmount() {
        return amount;
    }
}
