/*
 * Finds the OTP screen's code boxes, send and resend buttons and timer text in the root view, and
 * wires both buttons to the view model's listener. The click handlers read the viewModel field
 * when the tap happens, not at construction. A view model must therefore be set through
 * setViewModel before either button is used. setViewModel stores it and invalidates the binding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norroto.lead.common.customviews.otp.OTPView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_end_to_end_appointment_otp.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndAppointmentOtpBinding extends ViewDataBinding {

    /** The code's boxes. */
    public final OTPView otpView;
    /** The send button. */
    public final Button btnSendOtp;
    /** The resend button. */
    public final Button btnResendOtp;
    /** The time left. */
    public final TextView tvOtpTimer;

    /**
     * Null until setViewModel runs, and the click handlers do not check for null, so setting it is
     * a precondition for any tap.
     */
    protected AppointmentOtpViewModel viewModel;

    protected FragmentEndToEndAppointmentOtpBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        otpView = root.findViewById(R.id.otpView);
        btnSendOtp = root.findViewById(R.id.btnSendOtp);
        btnResendOtp = root.findViewById(R.id.btnResendOtp);
        tvOtpTimer = root.findViewById(R.id.tvOtpTimer);
        // the layout's click bindings: send the code; ask for a new one, the boxes cleared
        btnSendOtp.setOnClickListener(v -> viewModel.listener.onSendClicked());
        // The listener is told about the tap first, and resendOtp runs on the view model second,
        // so anything the listener does happens before the resend.
        btnResendOtp.setOnClickListener(v -> {
            viewModel.listener.onResendClicked();
            viewModel.resendOtp();
        });
    }

    public void setViewModel(AppointmentOtpViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public AppointmentOtpViewModel getViewModel() {
        return viewModel;
    }
}
