/*
 * Concrete binding for the appointment OTP layout that only keeps a pending-rebind flag;
 * executeBindings clears it and no data is observed. setVariable accepts only an
 * AppointmentOtpViewModel.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_end_to_end_appointment_otp.xml that the data-binding mapper builds. */
public class FragmentEndToEndAppointmentOtpBindingImpl extends FragmentEndToEndAppointmentOtpBinding {

    /**
     * Raised by invalidateAll, cleared by executeBindings; hasPendingBindings returns it.
     */
    private boolean dirty;

    public FragmentEndToEndAppointmentOtpBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variableId is not checked; the type of the value alone decides, and null is refused.
        if (value instanceof AppointmentOtpViewModel) {
            setViewModel((AppointmentOtpViewModel) value);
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
