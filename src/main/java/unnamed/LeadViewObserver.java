package unnamed;

import com.norroto.lead.common.base.LeadBaseFragment;

import java.lang.ref.WeakReference;

/**
 * Lets the application's view models show a step and update the host screen's step bar; does nothing once the
 * screen is gone.
 */
public class LeadViewObserver {

    private final WeakReference<LeadBaseFragment> view;

    public LeadViewObserver(LeadBaseFragment view) {
        this.view = new WeakReference<>(view);
    }

    public void showStep(LeadStepState step) {
        LeadBaseFragment fragment = view.get();
        if (fragment != null && fragment.getView() != null) {
            fragment.showStep(step);
        }
    }

    public void updateStepCount(int stepCount) {
        LeadBaseFragment fragment = view.get();
        if (fragment != null && fragment.getView() != null) {
            fragment.updateStepCount(stepCount);
        }
    }

    public void updateStepState(boolean success) {
        LeadBaseFragment fragment = view.get();
        if (fragment != null && fragment.getView() != null) {
            fragment.updateStepState(success);
        }
    }

    public void hideStepView() {
        LeadBaseFragment fragment = view.get();
        if (fragment != null && fragment.getView() != null) {
            fragment.hideStepView();
        }
    }
}
