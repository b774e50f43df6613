/*
 * Forwards the send tap, with the trimmed phone number, and each code change from the OTP view to
 * OtpViewModel. It also shows the view model's info LiveData in infoText, observed in one slot.
 * The listeners are attached in the constructor after super has looked up the views. infoText is
 * hidden whenever the info value is null and shown otherwise.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_end_to_end_otp.xml that the data-binding mapper builds. */
public class FragmentEndToEndOtpBindingImpl extends FragmentEndToEndOtpBinding {

    /**
     * The single observed slot, matching the count of 1 passed to super.
     */
    private static final int FIELD_INFO = 0;

    private boolean dirty;

    public FragmentEndToEndOtpBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 1);
        sendButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                // The number is trimmed first, so " 12 " is sent as "12"; taps before setViewModel
                // are dropped.
                mViewModel.sendCode(phoneInput.getText().toString().trim());
            }
        });
        otpView.setOnOtpChanged(code -> {
            if (mViewModel != null) {
                // Each code the OTP view reports is passed on unchanged; changes before a view
                // model is set are ignored.
                mViewModel.onOtpChanged(code);
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(OtpViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof OtpViewModel) {
            setViewModel((OtpViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * Shows where the code went and how long it is valid, or why it was refused.
     */
    @Override
    protected void executeBindings() {
        dirty = false;
        OtpViewModel vm = mViewModel;
        if (vm == null) {
            return;
        }
        // Re-registered each pass so a replaced view model's info LiveData takes over the slot.
        updateLiveDataRegistration(FIELD_INFO, vm.getInfo());
        String info = vm.getInfo().getValue();
        infoText.setText(info);
        // Text and visibility come from the same read, so a null both clears and hides the text,
        // and any non-null value shows it.
        infoText.setVisibility(info == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == FIELD_INFO) {
            dirty = true;
            return true;
        }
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
