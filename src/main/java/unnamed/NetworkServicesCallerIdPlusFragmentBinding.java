/*
 * Binds one caller ID plus offer page to a CallerIdPlusMonthsViewModel. inflate creates the
 * binding through DataBindingUtil, and setViewModel stores the view model and forces a rebind.
 * bind picks the offer text by the monthly or six-monthly plan and the button text by the
 * subscribed flag. Taps on the button go to the view model's onButtonClicked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_caller_id_plus_fragment.xml (stands in for the data-binding compiler's output). */
public class NetworkServicesCallerIdPlusFragmentBinding extends LayoutBinding {

    public final TextView offerText;
    public final Button actionButton;

    private CallerIdPlusMonthsViewModel viewModel;

    public NetworkServicesCallerIdPlusFragmentBinding(DataBindingComponent component, View root) {
        // One slot, used by the subscribed flag.
        super(component, root, 1);
        offerText = root.findViewById(R.id.offer_text);
        actionButton = root.findViewById(R.id.action_button);
        actionButton.setOnClickListener(v -> viewModel.onButtonClicked());
        bindRoot(root);
    }

    public static NetworkServicesCallerIdPlusFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.network_services_caller_id_plus_fragment, parent, attach);
    }

    public void setViewModel(CallerIdPlusMonthsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.getSubscribed());
        // The plan is read only when bind runs, as it is not registered; only a change of
        // subscribed redraws the page by itself.
        offerText.setText(viewModel.isMonthly() ? R.string.network_services_caller_id_plus_monthly_offer
                : R.string.network_services_caller_id_plus_6_monthly_offer);
        // Subscribed shows the cancel label; not subscribed shows the subscribe label.
        actionButton.setText(viewModel.getSubscribed().get() ? R.string.network_services_caller_id_plus_cancel
                : R.string.network_services_caller_id_plus_subscribe);
    }
}
