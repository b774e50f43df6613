/*
 * Shows one mass campaign in a row. setVariable takes the MassCampaignViewModel and schedules a
 * rebind, and executeBindings copies its title, amount label, description and value into the four
 * text views. The order button shows only while the value is empty, and a tap calls order on the
 * model that was bound.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.campaign.banaozel.mass.MassCampaignViewModel;

/** Binding of layout/item_fragment_mass_campaigns.xml (stands in for the data-binding compiler's output): a mass campaign's row, joinable until joined. */
public class ItemFragmentMassCampaignsBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView amountText;
    public final TextView descriptionText;
    public final TextView valueText;
    public final Button orderButton;

    /**
     * This is null until setVariable accepts a model. While it is null, executeBindings clears the
     * flag but leaves every view as it was.
     */
    private MassCampaignViewModel item;
    private boolean dirty;

    public ItemFragmentMassCampaignsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titleText = root.findViewById(R.id.mass_title_text);
        amountText = root.findViewById(R.id.mass_amount_text);
        descriptionText = root.findViewById(R.id.mass_description_text);
        valueText = root.findViewById(R.id.mass_value_text);
        orderButton = root.findViewById(R.id.mass_order_button);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Both the id and the type must match. Anything else returns false and keeps the current
        // item.
        if (variableId == AdapterFactory.ITEM_VARIABLE && value instanceof MassCampaignViewModel) {
            item = (MassCampaignViewModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (item != null) {
            // The model is copied into a local so the click listener calls order on this row's
            // model even if item is replaced before the tap.
            MassCampaignViewModel row = item;
            titleText.setText(row.getTitle());
            amountText.setText(row.getAmountLabel());
            descriptionText.setText(row.getDescription());
            valueText.setText(row.getValue());
            // TextUtils.isEmpty treats null and "" alike, so either one shows the button, while a
            // value such as "5" hides it.
            orderButton.setVisibility(TextUtils.isEmpty(row.getValue()) ? View.VISIBLE : View.GONE);
            orderButton.setOnClickListener(v -> row.order());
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
