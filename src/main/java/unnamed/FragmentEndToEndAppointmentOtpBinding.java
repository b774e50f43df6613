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
    public final OTPView cancelAll;
    /** The send button. */
    public final Button asInterface;
    /** The resend button. */
    public final Button cancel;
    /** The time left. */
    public final TextView getDefaultImpl;

    protected getHigherBounds viewModel;

    protected FragmentEndToEndAppointmentOtpBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        cancelAll = root.findViewById(R.id.otpView);
        asInterface = root.findViewById(R.id.btnSendOtp);
        cancel = root.findViewById(R.id.btnResendOtp);
        getDefaultImpl = root.findViewById(R.id.tvOtpTimer);
        // the layout's click bindings: send the code; ask for a new one, the boxes cleared
        asInterface.setOnClickListener(v -> viewModel.listener.setDefaultImpl());
        cancel.setOnClickListener(v -> {
            viewModel.listener.RemoteActionCompatParcelizer();
            viewModel.resendOtp();
        });
    }

    public void cancel(getHigherBounds viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public getHigherBounds cancel() {
        return viewModel;
    }
}
