/*
 * Binds the answerphone form: radio changes and the submit button go to
 * CallForwardingAnswerphoneViewModel. bind redraws the status text, the button label and the
 * checked radio from the model's active flag and selected index. One observer is added to both
 * LiveData with observeForever and removed when the root detaches, so changes call invalidateAll
 * only while the root is attached. setViewModel moves that observer from the old model to the new
 * one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_call_forwarding_answerphone.xml (stands in for the data-binding compiler's output). */
public class NetworkServicesCallForwardingAnswerphoneBinding extends LayoutBinding {

    public final TextView statusText;
    public final RadioGroup conditionRadioGroup;
    public final Button submitButton;

    private CallForwardingAnswerphoneViewModel viewModel;

    /**
     * One shared instance, so removeObserver can find and drop exactly what observe added.
     */
    private final Observer<Object> stateObserver = value -> invalidateAll();

    public NetworkServicesCallForwardingAnswerphoneBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        statusText = root.findViewById(R.id.status_text);
        conditionRadioGroup = root.findViewById(R.id.condition_radio_group);
        submitButton = root.findViewById(R.id.submit_button);
        // The checked radio id is passed to the model as its index, and bind later checks that
        // same number back.
        conditionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> viewModel.select(checkedId));
        submitButton.setOnClickListener(v -> viewModel.onButtonClicked());
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (viewModel != null) {
                    observe(viewModel);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (viewModel != null) {
                    // Removed on detach because observeForever keeps holding the observer, and
                    // this binding with it, until it is removed.
                    stopObserving(viewModel);
                }
            }
        });
        bindRoot(root);
    }

    public static NetworkServicesCallForwardingAnswerphoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.network_services_call_forwarding_answerphone, parent, attach);
    }

    /** The page sets no lifecycle owner, so the model's state is followed while the root view is attached. */
    public void setViewModel(CallForwardingAnswerphoneViewModel viewModel) {
        if (this.viewModel != null) {
            // The old model stops triggering rebinds before it is replaced.
            stopObserving(this.viewModel);
        }
        this.viewModel = viewModel;
        // Observes at once, without waiting for the root to attach.
        observe(viewModel);
    }

    private void observe(CallForwardingAnswerphoneViewModel model) {
        model.isActive().observeForever(stateObserver);
        model.getSelectedIndex().observeForever(stateObserver);
    }

    private void stopObserving(CallForwardingAnswerphoneViewModel model) {
        model.isActive().removeObserver(stateObserver);
        model.getSelectedIndex().removeObserver(stateObserver);
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        boolean active = Boolean.TRUE.equals(viewModel.isActive().getValue());
        statusText.setText(active ? R.string.network_services_answerphone_on : R.string.network_services_answerphone_off);
        submitButton.setText(active ? R.string.network_services_answerphone_disable : R.string.network_services_answerphone_enable);
        // Unboxed straight to int, so the selected index must hold a value before bind runs. A
        // value below 0 leaves the group unchanged.
        int index = viewModel.getSelectedIndex().getValue();
        // Checks only on a difference, so an id that is already checked is not set again and does
        // not send select a second time.
        if (index >= 0 && conditionRadioGroup.getCheckedRadioButtonId() != index) {
            conditionRadioGroup.check(index);
        }
    }
}
