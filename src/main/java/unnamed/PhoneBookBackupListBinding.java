/*
 * Holds the list layout's search field and recycler view, found by id once when the binding is
 * built, and the view model handed to it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_phone_book_back_up_list.xml (stands in for the data-binding compiler's output). */
public class PhoneBookBackupListBinding extends LayoutBinding {

    public final EditText searchEditText;
    public final RecyclerView recyclerView;

    private PhoneBookBackupViewModel viewModel;

    public PhoneBookBackupListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The layout must contain these ids, or the fields are null.
        searchEditText = root.findViewById(R.id.search_edit_text);
        recyclerView = root.findViewById(R.id.recycler_view);
        bindRoot(root);
    }

    public void setViewModel(PhoneBookBackupViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
