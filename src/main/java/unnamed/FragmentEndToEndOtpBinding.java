/*
 * Abstract binding for the phone-OTP screen that finds the phone field, send button, code view and
 * info text by id and holds the OtpViewModel a subclass installs. The views are public final and
 * filled here, so the subclass constructor can attach listeners to them once super returns.
 * inflate returns the registered concrete binding through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norroto.lead.common.customviews.otp.OTPView;
import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_end_to_end_otp.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndOtpBinding extends ViewDataBinding {

    public final EditText phoneInput;
    public final Button sendButton;
    public final OTPView otpView;
    public final TextView infoText;

    /**
     * Null until the subclass's setViewModel stores one.
     */
    protected OtpViewModel mViewModel;

    protected FragmentEndToEndOtpBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        phoneInput = root.findViewById(R.id.otp_phone_input);
        sendButton = root.findViewById(R.id.otp_send_button);
        otpView = root.findViewById(R.id.otp_view);
        infoText = root.findViewById(R.id.otp_info_text);
    }

    public abstract void setViewModel(OtpViewModel viewModel);

    public OtpViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentEndToEndOtpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_end_to_end_otp, root, attachToRoot);
    }
}
