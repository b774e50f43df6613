/*
 * Finds the number change screen's prefix spinner, number list and buttons, gives the list a
 * LinearLayoutManager and passes the root to bindRoot. The view model is only stored: setViewModel
 * neither invalidates nor reads it.
 */
package unnamed;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_number_change.xml (stands in for the data-binding compiler's output). */
public class ActivityNumberChangeBinding extends LayoutBinding {

    public final Spinner prefixSpinner;
    public final RecyclerView numberList;
    public final View infoButton;
    public final View submitButton;

    private NumberChangeViewModel viewModel;

    public ActivityNumberChangeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        prefixSpinner = root.findViewById(R.id.prefix_spinner);
        numberList = root.findViewById(R.id.number_list);
        infoButton = root.findViewById(R.id.info_button);
        submitButton = root.findViewById(R.id.submit_button);
        // Set in the constructor so the list has a layout manager before any adapter arrives; a
        // RecyclerView without one lays out no items.
        numberList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        bindRoot(root);
    }

    public void setViewModel(NumberChangeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
