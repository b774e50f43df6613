/*
 * Finds the national-id and mobile fields and the query button, and builds a nested captcha
 * binding over the captchaLayout subtree. It then pushes captcha edits into the view model's
 * captcha text. The query button reaches the listener through viewModel at tap time, so
 * setViewModel must run before it is pressed. The text watcher checks for null instead and drops
 * edits made before a view model is set.
 */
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
    public final EditText etTckn;
    /** The mobile number. */
    public final EditText etGsm;
    /** The query button. */
    public final Button btnQuery;
    /** The captcha panel. */
    public final LayoutEteUserQueryCaptchaBinding captchaLayout;

    protected AppointmentUserQueryViewModel viewModel;

    protected FragmentEndToEndAppointmentUserQueryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        etTckn = root.findViewById(R.id.etTckn);
        etGsm = root.findViewById(R.id.etGsm);
        btnQuery = root.findViewById(R.id.btnQuery);
        // The nested binding is built directly on the included view with the same component, so
        // its etCaptcha exists before the watcher below is attached to it.
        captchaLayout = new LayoutEteUserQueryCaptchaBinding(component, root.findViewById(R.id.captchaLayout));
        // the layout's bindings: the query button, and the captcha text (two-way) into the view model
        btnQuery.setOnClickListener(v -> viewModel.listener.onQueryClicked());
        captchaLayout.etCaptcha.addTextChangedListener(new TextChangeListener(captchaLayout.etCaptcha) {
            @Override
            public void onTextChanged(EditText field, String text) {
                if (viewModel != null) {
                    // An emptied field is stored as null rather than an empty string; e.g. typing
                    // "a" sets "a", then deleting it sets null.
                    viewModel.getCaptchaText().setValue(text.isEmpty() ? null : text);
                }
            }
        });
    }

    public void setViewModel(AppointmentUserQueryViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }
}
