/*
 * Exposes the reset button, found by id at construction, and the LineResetViewModel the subclass
 * stores in setViewModel. No observable fields are declared, so the model only receives clicks and
 * never pushes values to the view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_line_reset.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentLineResetBinding extends ViewDataBinding {

    public final Button resetButton;

    protected LineResetViewModel mViewModel;

    protected FragmentLineResetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        resetButton = root.findViewById(R.id.btn_line_reset);
    }

    /**
     * Inflates fragment_line_reset via DataBindingUtil, which returns the concrete binding for it.
     */
    public static FragmentLineResetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_line_reset, root, attachToRoot);
    }

    public abstract void setViewModel(LineResetViewModel viewModel);

    public LineResetViewModel getViewModel() {
        return mViewModel;
    }
}
