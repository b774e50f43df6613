/*
 * Binds the terms-of-use layout by hand. The constructor looks up the terms text view and marks
 * the binding dirty, and ViewDataBinding's rebind cycle then calls executeBindings, which only
 * clears the flag because the binding has no variables or observed fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_security_images_terms_of_use.xml (stands in for the data-binding compiler's output). */
public class TermsOfUseBinding extends ViewDataBinding {

    public final TextView termsText;

    /**
     * True from invalidateAll until the next executeBindings; hasPendingBindings reports it.
     */
    private boolean dirty;

    public TermsOfUseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        termsText = root.findViewById(R.id.terms_text);
        // The root's tag is cleared before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // There are no layout variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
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
