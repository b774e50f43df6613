/*
 * Holds the corporate user-code screen's list and continue button, found by id, and keeps the
 * UserCodeViewModel it is given.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.login.corporate.UserCodeViewModel;

/** Binding of layout/fragment_corporate_user_code.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentCorporateUserCodeBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Button continueButton;

    protected UserCodeViewModel viewModel;

    protected FragmentCorporateUserCodeBinding(DataBindingComponent component, View root) {
        // No observable slots: the view model is stored but not watched.
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        continueButton = root.findViewById(R.id.continue_button);
    }

    public void setViewModel(UserCodeViewModel viewModel) {
        this.viewModel = viewModel;
        // Asks for a rebind after storing the view model; the Impl's rebind only clears its
        // pending flag.
        invalidateAll();
    }
}
