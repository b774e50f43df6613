/*
 * Binds a campaign item's label into the Paketmatik campaign layout. The views are looked up once
 * in the constructor, before bindRoot is called. setItem stores the item and invalidates the
 * binding, and bind then writes the label. The navigator is only stored here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;

/** Binding of layout/paketmatik_campaign.xml (stands in for the data-binding compiler's output): a campaign's title and its action button. */
public class PaketmatikCampaignBinding extends LayoutBinding {

    public final TextView titleText;
    public final Button actionButton;

    private CampaignItem item;
    private CampaignNavigator navigator;

    public PaketmatikCampaignBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titleText = root.findViewById(R.id.paketmatik_title);
        actionButton = root.findViewById(R.id.paketmatik_action_button);
        bindRoot(root);
    }

    public static PaketmatikCampaignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PaketmatikCampaignBinding(null, inflater.inflate(R.layout.paketmatik_campaign, parent, attachToParent));
    }

    public void setItem(CampaignItem item) {
        this.item = item;
        invalidateAll();
    }

    public void setNavigator(CampaignNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    protected void bind() {
        // A null item leaves the title text as it was.
        if (item != null) {
            titleText.setText(item.getLabel());
        }
    }
}
