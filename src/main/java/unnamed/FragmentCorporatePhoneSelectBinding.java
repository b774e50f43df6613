/*
 * Links a phone search screen to a PhoneSelectViewModel: typed text flows into the view model, and
 * two of its observables flow back into views. setViewModel adds the text watcher, registers the
 * search text and the empty state in the base class's two slots, and then asks for a rebind. The
 * Impl class carries out that rebind by copying both values into their views.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.login.corporate.PhoneSelectViewModel;

/**
 * Binding of layout/fragment_corporate_phone_select.xml (stands in for the data-binding compiler's
 * output): the search field writes the view model's query; its search text and empty state show
 * under the field.
 */
public abstract class FragmentCorporatePhoneSelectBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final EditText searchInput;
    public final TextView searchText;
    public final TextView emptyText;

    protected PhoneSelectViewModel viewModel;

    protected FragmentCorporatePhoneSelectBinding(DataBindingComponent component, View root) {
        // Two slots, one for each updateRegistration index below; a third index would need a
        // larger count.
        super(component, root, 2);
        recyclerView = root.findViewById(R.id.recycler_view);
        searchInput = root.findViewById(R.id.search_input);
        searchText = root.findViewById(R.id.search_text);
        emptyText = root.findViewById(R.id.empty_text);
    }

    public void setViewModel(PhoneSelectViewModel viewModel) {
        this.viewModel = viewModel;
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole text after each edit, so typing 5 and then 3 sends "5" and then
                // "53".
                viewModel.setSearchQuery(s.toString());
            }
        });
        // registered as generated bindings do: the view model holds this binding only weakly
        updateRegistration(0, viewModel.getSearchText());
        updateRegistration(1, viewModel.getEmptyState());
        // Schedules the first draw, so the views show the current values without waiting for a
        // change.
        invalidateAll();
    }
}
