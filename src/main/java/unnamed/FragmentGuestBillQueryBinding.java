/*
 * Holds the guest bill form's views, looked up by id at construction: two text inputs, the captcha
 * row and two buttons. The view model lives in mViewModel, which the concrete subclass assigns in
 * setViewModel and getViewModel reads back, so the base class alone never triggers a rebind.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_guest_bill_query.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentGuestBillQueryBinding extends ViewDataBinding {

    public final EditText phoneEditText;
    public final EditText idEditText;
    /** The captcha row (imageViewCaptcha, text_view_uye_captcha_giris, captchaRefreshButton). */
    public final View content;
    public final Button contactButton;
    public final Button submitButton;

    /**
     * Null until setViewModel runs; protected so the subclass can read it when binding listeners.
     */
    protected GuestBillViewModel mViewModel;

    protected FragmentGuestBillQueryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        phoneEditText = root.findViewById(R.id.phone_edit_text);
        idEditText = root.findViewById(R.id.id_edit_text);
        content = root.findViewById(R.id.content);
        contactButton = root.findViewById(R.id.contact_button);
        submitButton = root.findViewById(R.id.submit_button);
    }

    /** The form's events: the submit button and the contacts button report to it. */
    public abstract void setViewModel(GuestBillViewModel viewModel);

    public GuestBillViewModel getViewModel() {
        return mViewModel;
    }
}
