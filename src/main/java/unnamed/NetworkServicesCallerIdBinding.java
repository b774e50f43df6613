/*
 * Connects the caller ID layout to a CallerIdViewModel. The constructor finds the status text and
 * toggle button and sends taps to the view model. setViewModel stores the view model and asks for
 * a full rebind. bind redraws both views from the view model's loaded and activated flags, and
 * registers those flags so later changes redraw the views again.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_caller_id.xml (stands in for the data-binding compiler's output). */
public class NetworkServicesCallerIdBinding extends LayoutBinding {

    public final TextView statusText;
    public final Button toggleButton;

    private CallerIdViewModel viewModel;

    public NetworkServicesCallerIdBinding(DataBindingComponent component, View root) {
        // The 2 matches the two registration slots bind uses: 0 for activated and 1 for loaded.
        super(component, root, 2);
        statusText = root.findViewById(R.id.status_text);
        toggleButton = root.findViewById(R.id.toggle_button);
        // The lambda reads the field at tap time, so it reaches whichever view model was set last.
        toggleButton.setOnClickListener(v -> viewModel.onToggleClicked());
        bindRoot(root);
    }

    public void setViewModel(CallerIdViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.getActivated());
        updateRegistration(1, viewModel.getLoaded());
        boolean loaded = viewModel.getLoaded().get();
        boolean on = viewModel.getActivated().get();
        // Until loaded, the status is blank and the button is hidden; once loaded with activated
        // false, the text is the off string and the button offers enable.
        statusText.setText(!loaded ? null : text(on ? R.string.network_services_caller_id_on : R.string.network_services_caller_id_off));
        toggleButton.setVisibility(loaded ? View.VISIBLE : View.GONE);
        toggleButton.setText(on ? R.string.network_services_caller_id_disable : R.string.network_services_caller_id_enable);
    }
}
