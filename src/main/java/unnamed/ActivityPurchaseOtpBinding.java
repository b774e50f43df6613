/*
 * Wires the purchase code screen by finding the code entry, the countdown text and three buttons.
 * Their click handlers pass the entered code, a resend request or a close to the OtpViewModel
 * given through setViewModel or setVariable. Until a model is set, every click does nothing.
 * Pressing resend disables that button, and it stays disabled until getOtpLayout().enableResend()
 * is called. Setting a model, or any observed field change, marks the binding dirty;
 * executeBindings only clears the flag.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norroto.lead.common.customviews.otp.OTPView;
import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_purchase_otp.xml (stands in for the data-binding compiler's output). */
public class ActivityPurchaseOtpBinding extends ViewDataBinding {

    /** The code's actions below the boxes. */
    public class OtpLayout {
        /** The code has run out: another one can be asked for. */
        public void enableResend() {
            resendButton.setEnabled(true);
        }
    }

    public final OTPView otpView;
    public final TextView countdownText;
    public final Button verifyButton;
    public final Button resendButton;
    public final Button cancelButton;

    /**
     * There is one instance per binding, and because it is an inner class it reaches this
     * binding's resend button.
     */
    private final OtpLayout otpLayout = new OtpLayout();
    private OtpViewModel viewModel;
    private boolean dirty;

    public ActivityPurchaseOtpBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        otpView = root.findViewById(R.id.otp_view);
        countdownText = root.findViewById(R.id.countdown_text);
        verifyButton = root.findViewById(R.id.verify_button);
        resendButton = root.findViewById(R.id.resend_button);
        cancelButton = root.findViewById(R.id.cancel_button);
        verifyButton.setOnClickListener(v -> {
            if (viewModel != null) {
                // The code is read from the view at the moment of the tap, not cached.
                viewModel.verifyPurchaseCode(otpView.getOtp());
            }
        });
        resendButton.setOnClickListener(v -> {
            if (viewModel != null) {
                // The button is disabled before the request goes out, so a second tap cannot ask
                // again; enableResend turns it back on.
                resendButton.setEnabled(false);
                viewModel.resendPurchaseCode();
            }
        });
        cancelButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.close();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public OtpLayout getOtpLayout() {
        return otpLayout;
    }

    public void setViewModel(OtpViewModel viewModel) {
        this.viewModel = viewModel;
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

    @Override
    protected void executeBindings() {
        dirty = false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change counts as one the binding cares about, so returning true lets the base
        // class schedule a rebind.
        dirty = true;
        return true;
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
