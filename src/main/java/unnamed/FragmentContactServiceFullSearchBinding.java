package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_contact_service_full_search.xml (stands in for the data-binding compiler's output). */
public class FragmentContactServiceFullSearchBinding extends LayoutBinding {

    public final TextView infoText;
    public final EditText nameEditText;
    public final EditText surnameEditText;
    public final View citySelectLayout;
    public final TextView cityText;
    public final View districtSelectLayout;
    public final TextView districtText;
    public final Button searchButton;
    public final TextView resultText;

    private ContactServiceFullSearchViewModel viewModel;

    public FragmentContactServiceFullSearchBinding(DataBindingComponent component, View root) {
        super(component, root, 3);
        infoText = root.findViewById(R.id.info_text);
        nameEditText = root.findViewById(R.id.name_edit_text);
        surnameEditText = root.findViewById(R.id.surname_edit_text);
        citySelectLayout = root.findViewById(R.id.city_select_layout);
        cityText = root.findViewById(R.id.city_text);
        districtSelectLayout = root.findViewById(R.id.district_select_layout);
        districtText = root.findViewById(R.id.district_text);
        searchButton = root.findViewById(R.id.search_button);
        resultText = root.findViewById(R.id.result_text);
        TextBinding.twoWay(nameEditText, () -> viewModel == null ? null : viewModel.getName());
        TextBinding.twoWay(surnameEditText, () -> viewModel == null ? null : viewModel.getSurname());
        // the picked district's name is what the search sends
        districtText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                viewModel.setDistrict(s.length() == 0 ? null : s.toString());
            }
        });
        bindRoot(root);
    }

    public void setViewModel(ContactServiceFullSearchViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.getName());
        updateRegistration(1, viewModel.getSurname());
        updateRegistration(2, viewModel.getResult());
        TextBinding.set(nameEditText, viewModel.getName().get());
        TextBinding.set(surnameEditText, viewModel.getSurname().get());
        resultText.setText(viewModel.getResult().get());
    }
}
