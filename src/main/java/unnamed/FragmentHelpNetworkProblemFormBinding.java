package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_help_network_problem_form.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentHelpNetworkProblemFormBinding extends ViewDataBinding {

    protected FragmentHelpNetworkProblemFormBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
