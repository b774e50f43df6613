package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_call_forwarding_answerphone.xml (stands in for the data-binding compiler's output). */
public class NetworkServicesCallForwardingAnswerphoneBinding extends LayoutBinding {

    public final TextView statusText;
    public final RadioGroup conditionRadioGroup;
    public final Button submitButton;

    private CallForwardingAnswerphoneViewModel viewModel;

    public NetworkServicesCallForwardingAnswerphoneBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        statusText = root.findViewById(R.id.status_text);
        conditionRadioGroup = root.findViewById(R.id.condition_radio_group);
        submitButton = root.findViewById(R.id.submit_button);
        conditionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> viewModel.select(checkedId));
        submitButton.setOnClickListener(v -> viewModel.onButtonClicked());
        bindRoot(root);
    }

    public static NetworkServicesCallForwardingAnswerphoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.network_services_call_forwarding_answerphone, parent, attach);
    }

    /** The page sets no lifecycle owner, so the model's state is followed for as long as it lives. */
    public void setViewModel(CallForwardingAnswerphoneViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.isActive().observeForever(active -> invalidateAll());
        viewModel.getSelectedIndex().observeForever(index -> invalidateAll());
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        boolean active = Boolean.TRUE.equals(viewModel.isActive().getValue());
        statusText.setText(active ? R.string.network_services_answerphone_on : R.string.network_services_answerphone_off);
        submitButton.setText(active ? R.string.network_services_answerphone_disable : R.string.network_services_answerphone_enable);
        int index = viewModel.getSelectedIndex().getValue();
        if (index >= 0 && conditionRadioGroup.getCheckedRadioButtonId() != index) {
            conditionRadioGroup.check(index);
        }
    }
}
