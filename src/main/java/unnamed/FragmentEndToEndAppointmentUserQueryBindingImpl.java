/*
 * Concrete binding for the user-query layout that tracks only a pending-rebind flag; its
 * executeBindings does nothing else, and the captcha text travels through the watcher set up in
 * the superclass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_end_to_end_appointment_user_query.xml that the data-binding mapper builds. */
public class FragmentEndToEndAppointmentUserQueryBindingImpl extends FragmentEndToEndAppointmentUserQueryBinding {

    /**
     * Set by invalidateAll, cleared by executeBindings, read by hasPendingBindings.
     */
    private boolean dirty;

    public FragmentEndToEndAppointmentUserQueryBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Matches on the value's type whatever variableId is given; any other value, including
        // null, returns false.
        if (value instanceof AppointmentUserQueryViewModel) {
            setViewModel((AppointmentUserQueryViewModel) value);
            return true;
        }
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
