package unnamed;

import androidx.fragment.app.Fragment;

import com.norroto.lead.LeadDataHolder;
import com.norroto.lead.common.base.LeadBaseFragment;

/**
 * Keeps the steps of the mobile line application for its host screen: the step on display, where
 * the application started (which gives the number of steps), and the application's data to save
 * and restore.
 */
public class LeadPresenter {

    private final LeadBaseFragment view;
    private boolean active;

    public LeadPresenter(LeadBaseFragment view) {
        this.view = view;
    }

    /**
     * The screen is visible: the application starts, or goes on.
     */
    public void start() {
        active = true;
        MobileLeadViewModel viewModel = AppComponent.getInstance().getLeadViewModel();
        if (viewModel != null) {
            viewModel.start();
        }
    }

    /**
     * @param keepStep whether the step on display stays for when the screen comes back
     */
    public void stop(boolean keepStep) {
        active = false;
        if (!keepStep) {
            getLeadData().setStep(null);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setStep(LeadStepState step) {
        LeadDataHolder data = getLeadData();
        data.setStep(step);
        if (data.getFirstStep() == null) {
            data.setFirstStep(step);
        }
    }

    /**
     * Whether the current step's page is not the one on display.
     */
    public boolean isStepChanged() {
        LeadStepState step = getLeadData().getStep();
        if (step == null) {
            return false;
        }
        Fragment shown = view.getChildFragmentManager().findFragmentByTag(step.name());
        return shown == null;
    }

    /**
     * Number of steps from where the application started.
     */
    public int getStepTotal() {
        LeadStepState first = getLeadData().getFirstStep();
        return LeadStepState.values().length - (first == null ? 0 : first.ordinal());
    }

    public LeadDataHolder getLeadData() {
        return AppComponent.getInstance().getLeadData();
    }

    public void restore(LeadDataHolder leadData) {
        AppComponent.getInstance().setLeadData(leadData);
    }
}
