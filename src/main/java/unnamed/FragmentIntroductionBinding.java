package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_introduction.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentIntroductionBinding extends ViewDataBinding {

    protected FragmentIntroductionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
