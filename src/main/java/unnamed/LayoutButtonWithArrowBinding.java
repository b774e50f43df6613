/*
 * Binding of the arrow button layout. It has no variables to fill, only a click listener set
 * directly on the root view. inflate builds the binding through DataBindingUtil with the layout's
 * id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/layout_button_with_arrow.xml (stands in for the data-binding compiler's output). */
public class LayoutButtonWithArrowBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;
    private boolean dirty;

    public LayoutButtonWithArrowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutButtonWithArrowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_button_with_arrow, root, attachToRoot);
    }

    public void setClickListener(View.OnClickListener value) {
        this.clickListener = value;
        // The listener is set on the root at once, not in executeBindings, so it works before any
        // binding pass. Passing null removes it.
        getRoot().setOnClickListener(value);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable can be set by id, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to fill, so a pass only clears the pending flag.
        dirty = false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
