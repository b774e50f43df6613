/*
 * Binding for the number-based contact-service search. Typing in the number field sends the text
 * to the model's number through setValue. bind() registers the model's result under id 0 and shows
 * it in resultText. The number is never written back into the input, so the model's number does
 * not reach the screen from here.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_contact_service_search.xml (stands in for the data-binding compiler's output). */
public class FragmentContactServiceSearchBinding extends LayoutBinding {

    public final TextView infoText;
    public final EditText numberEditText;
    public final Button searchButton;
    public final TextView resultText;

    private ContactServiceSearchViewModel viewModel;

    public FragmentContactServiceSearchBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        infoText = root.findViewById(R.id.info_text);
        numberEditText = root.findViewById(R.id.number_edit_text);
        searchButton = root.findViewById(R.id.search_button);
        resultText = root.findViewById(R.id.result_text);
        TextBinding.onChange(numberEditText, text -> viewModel.getNumber().setValue(text));
        bindRoot(root);
    }

    public void setViewModel(ContactServiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // With no model, resultText keeps whatever it last showed.
        if (viewModel != null) {
            updateRegistration(0, viewModel.getResult());
            resultText.setText(viewModel.getResult().get());
        }
    }
}
