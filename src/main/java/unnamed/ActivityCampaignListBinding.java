/*
 * Exposes the campaign list, its empty-state layout, text and button as public fields, each looked
 * up once by id in the constructor. The binding binds no variables and observes nothing, so the
 * owner fills these views and toggles them directly. The dirty flag only records whether a rebind
 * is pending.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_campaign_list.xml (stands in for the data-binding compiler's output). */
public class ActivityCampaignListBinding extends ViewDataBinding {

    public final RecyclerView campaignList;
    public final View emptyLayout;
    public final TextView noCampaignText;
    public final Button noCampaignButton;
    private boolean dirty;

    public ActivityCampaignListBinding(DataBindingComponent component, View root) {
        // No observable slots are reserved.
        super(component, root, 0);
        // findViewById returns null when the layout lacks an id, and these final fields then stay
        // null.
        campaignList = root.findViewById(R.id.campaign_list);
        emptyLayout = root.findViewById(R.id.empty_layout);
        noCampaignText = root.findViewById(R.id.no_campaign_text);
        noCampaignButton = root.findViewById(R.id.no_campaign_button);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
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
