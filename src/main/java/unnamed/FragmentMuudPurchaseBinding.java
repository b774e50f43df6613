/*
 * Holds the purchase layout's price text, agreement text and purchase button, found by id at
 * construction, plus the model that the concrete subclass binds. The count of 1 passed up reserves
 * one observable slot, which the subclass fills with the model's price so that price changes
 * trigger a pass. setViewModel is left to the subclass, which also requests the rebind.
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

/** Binding of layout/fragment_muud_purchase.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentMuudPurchaseBinding extends ViewDataBinding {

    public final TextView tvMuudPrice;
    public final TextView agreementText;
    public final Button purchaseButton;

    protected MuudPurchaseViewModel viewModel;

    protected FragmentMuudPurchaseBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        tvMuudPrice = root.findViewById(R.id.tv_muud_price);
        agreementText = root.findViewById(R.id.agreement_text);
        purchaseButton = root.findViewById(R.id.purchase_button);
    }

    public static FragmentMuudPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_muud_purchase, root, attachToRoot);
    }

    public abstract void setViewModel(MuudPurchaseViewModel viewModel);
}
