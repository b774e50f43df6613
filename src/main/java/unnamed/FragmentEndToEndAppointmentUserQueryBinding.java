package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_end_to_end_appointment_user_query.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndAppointmentUserQueryBinding extends ViewDataBinding {

    /** The national id. */
    public final EditText asBinder;
    /** The mobile number. */
    public final EditText asInterface;
    /** The query button. */
    public final Button onTransact;
    /** The captcha panel. */
    public final LayoutEteUserQueryCaptchaBinding INotificationSideChannel;

    protected WindowInsetsAnimationControllerCompat$Impl30 viewModel;

    protected FragmentEndToEndAppointmentUserQueryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        asBinder = root.findViewById(R.id.etTckn);
        asInterface = root.findViewById(R.id.etGsm);
        onTransact = root.findViewById(R.id.btnQuery);
        INotificationSideChannel = new LayoutEteUserQueryCaptchaBinding(component, root.findViewById(R.id.captchaLayout));
        // the layout's bindings: the query button, and the captcha text (two-way) into the view model
        onTransact.setOnClickListener(v -> viewModel.listener.RemoteActionCompatParcelizer());
        INotificationSideChannel.asInterface.addTextChangedListener(new TextChangeListener(INotificationSideChannel.asInterface) {
            @Override
            public void onTextChanged(EditText field, String text) {
                if (viewModel != null) {
                    viewModel.asBinder().setValue(text.isEmpty() ? null : text);
                }
            }
        });
    }

    public void asInterface(WindowInsetsAnimationControllerCompat$Impl30 viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }
}
