/*
 * Fills the campaign summary from a CampaignSummaryViewModel by calling plain getters once per
 * binding pass: first the content text, then each checkbox's title and whether its section exists.
 * No fields are observed, so the screen refreshes only when setViewModel or invalidateAll runs.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_campaign_summary.xml that the data-binding mapper builds. */
public class FragmentCampaignSummaryBindingImpl extends FragmentCampaignSummaryBinding {

    private boolean dirty;

    public FragmentCampaignSummaryBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CampaignSummaryViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof CampaignSummaryViewModel) {
            setViewModel((CampaignSummaryViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // With no model, the views keep their last bound values, because nothing is cleared.
        if (mViewModel == null) {
            return;
        }
        content.setText(mViewModel.getContent());
        bind(contractCheckbox, mViewModel.hasContractSection(), mViewModel.getContractTitle());
        bind(kvkkCheckbox, mViewModel.hasKvkkSection(), mViewModel.getKvkkTitle());
        bind(campaignCheckbox, mViewModel.hasCampaignSection(), mViewModel.getCampaignTitle());
        bind(smsCheckbox, mViewModel.hasSmsSection(), mViewModel.getSmsTitle());
    }

    /**
     * A missing section hides its checkbox with GONE, so it takes no space, and the title is set
     * even when hidden. The checked state is never touched here, so a user's tick survives
     * rebinding.
     */
    private static void bind(CheckBox checkBox, boolean shown, String title) {
        checkBox.setVisibility(shown ? View.VISIBLE : View.GONE);
        checkBox.setText(title);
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
