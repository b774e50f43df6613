/*
 * Connects the form's views to a NetworkProblemViewModel both ways. Listeners installed once in
 * the constructor forward taps on the three fields and the continue button to whichever model is
 * current, while executeBindings registers the four observable texts and copies them into the
 * views; a change to any of them flags the binding and schedules another full pass.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_help_network_problem_form.xml that the data-binding mapper builds. */
public class FragmentHelpNetworkProblemFormBindingImpl extends FragmentHelpNetworkProblemFormBinding {

    /**
     * Slot ids for updateRegistration, 0 to 3, matching the four fields reserved by the superclass
     * constructor.
     */
    private static final int FIELD_TOPIC = 0;
    private static final int FIELD_PROBLEM = 1;
    private static final int FIELD_TECH = 2;
    private static final int FIELD_WARNING = 3;

    private boolean dirty;

    public FragmentHelpNetworkProblemFormBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        // Each listener looks up mViewModel at click time, so none needs rebinding when the model
        // changes, and taps made before a model is set are dropped.
        topicField.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onTopicClick();
            }
        });
        problemField.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onProblemClick();
            }
        });
        techField.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onTechClick();
            }
        });
        continueButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onContinueClick();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(NetworkProblemViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any NetworkProblemViewModel is taken regardless of variableId.
        if (value instanceof NetworkProblemViewModel) {
            setViewModel((NetworkProblemViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        NetworkProblemViewModel vm = mViewModel;
        if (vm == null) {
            // Without a model the views keep whatever text they had.
            return;
        }
        updateRegistration(FIELD_TOPIC, vm.getTopicText());
        updateRegistration(FIELD_PROBLEM, vm.getProblemText());
        updateRegistration(FIELD_TECH, vm.getTechText());
        updateRegistration(FIELD_WARNING, vm.getWarning());
        topicField.setText(vm.getTopicText().get());
        problemField.setText(vm.getProblemText().get());
        techField.setText(vm.getTechText().get());
        warningText.setText(vm.getWarning().get());
        // Hidden when the warning is null or of zero length, shown otherwise; the text has been
        // set just before in either case.
        warningText.setVisibility(TextUtils.isEmpty(vm.getWarning().get()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the superclass for a rebind, which re-reads all four texts, not only
        // the changed one.
        dirty = true;
        return true;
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
