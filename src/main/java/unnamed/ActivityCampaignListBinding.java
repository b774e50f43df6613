package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_campaign_list.xml (stands in for the data-binding compiler's output). */
public class ActivityCampaignListBinding extends ViewDataBinding {

    public final TextView titleText;
    public final View emptyView;
    public final Button actionButton;
    private boolean dirty;

    public ActivityCampaignListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titleText = root.findViewById(R.id.title_text);
        emptyView = root.findViewById(R.id.empty_view);
        actionButton = root.findViewById(R.id.action_button);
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
