/*
 * Abstract binding for the campaign summary screen. It finds the content text, four consent
 * checkboxes, two links, three icon views and a TextView used as the submit button, and leaves
 * setViewModel to the subclass. The implementation fills only the content and the checkboxes; the
 * links and buttons get no text or listeners from the binding.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_campaign_summary.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentCampaignSummaryBinding extends ViewDataBinding {

    public final TextView content;
    public final CheckBox contractCheckbox;
    public final CheckBox kvkkCheckbox;
    public final CheckBox campaignCheckbox;
    public final CheckBox smsCheckbox;
    public final TextView detailLink;
    public final TextView agreementLink;
    public final View infoButton;
    public final View shareButton;
    public final View helpButton;
    public final TextView submitButton;

    /**
     * Null until setViewModel; executeBindings skips all work while it is null.
     */
    protected CampaignSummaryViewModel mViewModel;

    protected FragmentCampaignSummaryBinding(DataBindingComponent component, View root) {
        // Zero observable slots means changes inside the view model do not rebind on their own;
        // only setViewModel or invalidateAll do.
        super(component, root, 0);
        content = root.findViewById(R.id.campaign_summary_content);
        contractCheckbox = root.findViewById(R.id.campaign_summary_contract);
        kvkkCheckbox = root.findViewById(R.id.campaign_summary_kvkk);
        campaignCheckbox = root.findViewById(R.id.campaign_summary_campaign);
        smsCheckbox = root.findViewById(R.id.campaign_summary_sms);
        detailLink = root.findViewById(R.id.campaign_summary_detail);
        agreementLink = root.findViewById(R.id.campaign_summary_agreement);
        infoButton = root.findViewById(R.id.campaign_summary_info);
        shareButton = root.findViewById(R.id.campaign_summary_share);
        helpButton = root.findViewById(R.id.campaign_summary_help);
        submitButton = root.findViewById(R.id.campaign_summary_submit);
    }

    public abstract void setViewModel(CampaignSummaryViewModel viewModel);
}
