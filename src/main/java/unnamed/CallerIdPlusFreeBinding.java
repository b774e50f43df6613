/*
 * Binds the free caller id plus layout to a CallerIdPlusFreeViewModel, so the info text view shows
 * the view model's info field. setViewModel stores the view model and invalidates the binding;
 * bind() then registers info and copies its current text into the view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_caller_id_plus_free_fragment.xml (stands in for the data-binding compiler's output). */
public class CallerIdPlusFreeBinding extends LayoutBinding {

    public final TextView infoText;

    private CallerIdPlusFreeViewModel viewModel;

    public CallerIdPlusFreeBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        infoText = root.findViewById(R.id.info_text);
        bindRoot(root);
    }

    public static CallerIdPlusFreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.network_services_caller_id_plus_free_fragment, parent, attach);
    }

    public void setViewModel(CallerIdPlusFreeViewModel viewModel) {
        this.viewModel = viewModel;
        // Invalidating makes bind() run again with the new view model.
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Until a view model is set, bind() leaves the text view as it was inflated.
        if (viewModel != null) {
            // info is registered before its value is read, which ties the text view to later
            // values of the field.
            updateRegistration(0, viewModel.getInfo());
            infoText.setText(viewModel.getInfo().get());
        }
    }
}
