/*
 * Resolves the campaign detail's title, amount, description, price and value texts and its order
 * button by id once, at construction, and keeps them as final fields. With zero observable fields
 * and no variables declared, the caller fills the texts and sets any click handling on these
 * fields directly.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_mass_campaigns_detail.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentMassCampaignsDetailBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView amountText;
    public final TextView descriptionText;
    public final TextView priceText;
    public final TextView valueText;
    public final Button orderButton;

    protected FragmentMassCampaignsDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titleText = root.findViewById(R.id.mass_title_text);
        amountText = root.findViewById(R.id.mass_amount_text);
        descriptionText = root.findViewById(R.id.mass_description_text);
        priceText = root.findViewById(R.id.mass_price_text);
        valueText = root.findViewById(R.id.mass_value_text);
        orderButton = root.findViewById(R.id.mass_order_button);
    }
}
