package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_help_topics.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentHelpTopicsBinding extends ViewDataBinding {

    protected FragmentHelpTopicsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
