/*
 * Exposes the package list layout's content container, list, and sort and filter controls, and
 * forwards taps on the two controls to the screen's model. The listeners are attached once in the
 * constructor and read the model field at tap time, so setViewModel can swap or clear the model
 * without re-wiring them. setViewModel also calls invalidateAll, which the concrete subclass
 * implements.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_package_list.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPackageListBinding extends ViewDataBinding {

    public final View contentLayout;
    public final RecyclerView packageList;
    public final TextView sortButton;
    public final TextView filterButton;

    protected PackageListViewModel viewModel;

    protected FragmentPackageListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        contentLayout = root.findViewById(R.id.contentLayout);
        packageList = root.findViewById(R.id.packageList);
        sortButton = root.findViewById(R.id.sortButton);
        filterButton = root.findViewById(R.id.filterButton);
        // the layout's click bindings: the sort and filter choices of the list
        sortButton.setOnClickListener(v -> {
            // Taps made before a model is set are ignored.
            if (viewModel != null) {
                viewModel.onSortClicked();
            }
        });
        filterButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onFilterClicked();
            }
        });
    }

    public void setViewModel(PackageListViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }
}
