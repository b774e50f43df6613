/*
 * Shows the result of a bulk invoice payment: a message, a description and a close button, found
 * by id at construction. The two setters store a value and write it straight to its text view, so
 * no binding pass or observable slot is involved (count 0), and the getters return the last value
 * given. Code holding the binding must wire the close button's click.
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

/** Binding of layout/fragment_pay_bulk_invoice_result.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPayBulkInvoiceResultBinding extends ViewDataBinding {

    public final TextView messageText;
    public final TextView descriptionText;
    public final Button closeButton;
    protected String resultMessage;
    protected String resultDescription;

    protected FragmentPayBulkInvoiceResultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        messageText = root.findViewById(R.id.tv_bulk_invoice_result_message);
        descriptionText = root.findViewById(R.id.tv_bulk_invoice_result_description);
        closeButton = root.findViewById(R.id.btn_bulk_invoice_result_close);
    }

    public static FragmentPayBulkInvoiceResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pay_bulk_invoice_result, root, attachToRoot);
    }

    public void setResultMessage(String value) {
        this.resultMessage = value;
        // A null value shows an empty text, while getResultMessage then returns null.
        messageText.setText(value);
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultDescription(String value) {
        this.resultDescription = value;
        // The same holds here: the text updates immediately, with no pending pass to execute.
        descriptionText.setText(value);
    }

    public String getResultDescription() {
        return resultDescription;
    }
}
