/*
 * Binds the SMS invoice offer layout. The constructor finds the offer text and the accept and
 * decline buttons. setViewModel fills the text from the model and routes each button to the
 * model's accept or decline. Because setVariable takes no variables, the model only arrives
 * through setViewModel. inflate builds the binding from the layout resource through
 * DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_sms_invoice_offer.xml (stands in for the data-binding compiler's output). */
public class ActivitySmsInvoiceOfferBinding extends ViewDataBinding {

    public final TextView offerText;
    public final Button acceptButton;
    public final Button declineButton;
    protected SmsInvoiceOfferViewModel viewModel;
    private boolean dirty;

    public ActivitySmsInvoiceOfferBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        offerText = root.findViewById(R.id.sms_invoice_offer_text);
        acceptButton = root.findViewById(R.id.sms_invoice_offer_accept);
        declineButton = root.findViewById(R.id.sms_invoice_offer_decline);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivitySmsInvoiceOfferBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_sms_invoice_offer, root, attachToRoot);
    }

    public void setViewModel(SmsInvoiceOfferViewModel value) {
        this.viewModel = value;
        // The value is used at once, so it must not be null. The text is read only here, so a
        // later change to the model's offer shows only after setViewModel is called again.
        offerText.setText(value.getOfferText());
        // Each listener holds the model passed in this call, and a later setViewModel replaces
        // both listeners.
        acceptButton.setOnClickListener(v -> value.accept());
        declineButton.setOnClickListener(v -> value.decline());
    }

    public SmsInvoiceOfferViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every id is rejected, so generic binding code cannot hand this binding its model.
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
