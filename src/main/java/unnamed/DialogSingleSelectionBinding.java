package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/dialog_single_selection.xml (stands in for the data-binding compiler's output). */
public abstract class DialogSingleSelectionBinding extends ViewDataBinding {

    protected DialogSingleSelectionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public static DialogSingleSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_single_selection, root, attachToRoot);
    }
}
