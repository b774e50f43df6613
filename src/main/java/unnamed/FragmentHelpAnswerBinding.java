package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_help_answer.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentHelpAnswerBinding extends ViewDataBinding {

    protected FragmentHelpAnswerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
