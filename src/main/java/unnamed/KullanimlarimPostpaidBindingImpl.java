/*
 * Shows the bill's current amount. setAmount stores the value and schedules a rebind, and
 * executeBindings later writes it into tvGuncelTutar, so the text changes only on the next binding
 * pass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/kullanimlarim_postpaid.xml (stands in for the data-binding compiler's output). */
public class KullanimlarimPostpaidBindingImpl extends KullanimlarimPostpaidBinding {

    private boolean dirty;

    public KullanimlarimPostpaidBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAmount(String amount) {
        this.amount = amount;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof String) {
            setAmount((String) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared first so that hasPendingBindings reports false once this pass runs.
        // A null amount shows an empty text.
        dirty = false;
        tvGuncelTutar.setText(amount);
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
