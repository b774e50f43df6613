/*
 * Ties the credit service layout's accept button to a CreditServiceViewModel. Nothing in the
 * layout is observed, so setting the model needs no rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_credit_transactions_service.xml (stands in for the data-binding compiler's output). */
public class CreditTransactionsServiceBinding extends LayoutBinding {

    public final Button acceptButton;

    private CreditServiceViewModel viewModel;

    public CreditTransactionsServiceBinding(DataBindingComponent component, View root) {
        // Zero observed fields: this binding registers nothing for rebinding.
        super(component, root, 0);
        acceptButton = root.findViewById(R.id.accept_button);
        // The model is looked up at click time, so setViewModel may come after construction.
        acceptButton.setOnClickListener(v -> viewModel.onAcceptClicked());
        bindRoot(root);
    }

    public static CreditTransactionsServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.network_services_credit_transactions_service, parent, attach);
    }

    public void setViewModel(CreditServiceViewModel viewModel) {
        // The model is only stored; the listener above reads it when the button is clicked.
        this.viewModel = viewModel;
    }
}
