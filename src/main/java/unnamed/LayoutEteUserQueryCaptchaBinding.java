/*
 * Binding of the captcha query layout. It only exposes the captcha picture and the typed text
 * field, both found by id before the root is tagged. There are no variables, so the screen reads
 * and sets these views itself.
 */
package unnamed;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/layout_ete_user_query_captcha.xml (stands in for the data-binding compiler's output). */
public class LayoutEteUserQueryCaptchaBinding extends ViewDataBinding {

    /** The captcha text typed. */
    public final EditText etCaptcha;
    /** The captcha picture. */
    public final ImageView ivCaptcha;

    private boolean dirty;

    public LayoutEteUserQueryCaptchaBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        etCaptcha = root.findViewById(R.id.etCaptcha);
        ivCaptcha = root.findViewById(R.id.ivCaptcha);
        root.setTag(null);
        setRootTag(root);
        // The first pass scheduled here has nothing to fill and only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, this never requests a rebind.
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
