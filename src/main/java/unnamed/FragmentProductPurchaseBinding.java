/*
 * Binds the purchase form for one product to its purchase view model. The product is set
 * separately; it supplies the name and price texts and is passed to purchase when the button is
 * tapped. Two view-model values are observed: the date under local id 0 and the agreement flag
 * under id 1. The check box writes the flag back at once, while the tckn, email and date texts are
 * copied into the model only just before purchase is called.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.ProductsResponseModel;

/** Binding of layout/fragment_product_purchase.xml (stands in for the data-binding compiler's output). */
public class FragmentProductPurchaseBinding extends ViewDataBinding {

    public final TextView tvProductName;
    public final TextView tvProductPrice;
    public final EditText tcknInput;
    public final EditText emailInput;
    public final EditText dateInput;
    public final EditText datePickerTrigger;
    public final CheckBox agreementCheck;
    public final TextView agreementText;
    public final Button purchaseButton;

    private ProductsResponseModel.Product product;
    private TivibuPurchaseViewModel viewModel;
    private boolean dirty;
    /**
     * The date string shown by the last pass, kept so a new model value can be told apart from one
     * already bound.
     */
    private String boundDate;

    public FragmentProductPurchaseBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        tvProductName = root.findViewById(R.id.tv_product_name);
        tvProductPrice = root.findViewById(R.id.tv_product_price);
        tcknInput = root.findViewById(R.id.tckn_input);
        emailInput = root.findViewById(R.id.email_input);
        dateInput = root.findViewById(R.id.date_input);
        datePickerTrigger = root.findViewById(R.id.date_picker_trigger);
        agreementCheck = root.findViewById(R.id.agreement_check);
        agreementText = root.findViewById(R.id.agreement_text);
        purchaseButton = root.findViewById(R.id.purchase_button);
        // the form's fields are bound both ways to the view model
        agreementCheck.setOnCheckedChangeListener((button, checked) -> {
            if (viewModel != null) {
                viewModel.agreementAccepted.set(checked);
            }
        });
        purchaseButton.setOnClickListener(v -> {
            if (viewModel != null) {
                // The raw, untrimmed texts are copied first so purchase reads current values; the
                // product is passed even when none was set.
                viewModel.tckn.set(tcknInput.getText().toString());
                viewModel.email.set(emailInput.getText().toString());
                viewModel.date.set(dateInput.getText().toString());
                viewModel.purchase(product);
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentProductPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_product_purchase, root, attachToRoot);
    }

    public void setProduct(ProductsResponseModel.Product product) {
        this.product = product;
        invalidateAll();
    }

    public void setViewModel(TivibuPurchaseViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof TivibuPurchaseViewModel) {
            setViewModel((TivibuPurchaseViewModel) value);
            return true;
        }
        if (value instanceof ProductsResponseModel.Product) {
            setProduct((ProductsResponseModel.Product) value);
            return true;
        }
        return false;
    }

    /** The product's name and price; the picked birth date and the forms' box. */
    @Override
    protected void executeBindings() {
        dirty = false;
        // Without a product, the name and price keep their previous text.
        if (product != null) {
            tvProductName.setText(product.getProductName());
            tvProductPrice.setText(product.getProductPrice());
        }
        TivibuPurchaseViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        Observable[] fields = {vm.date, vm.agreementAccepted};
        for (int i = 0; i < fields.length; i++) {
            // The array index becomes the local field id, so date is 0 and agreementAccepted is 1,
            // matching the count of 2 given to the superclass.
            updateRegistration(i, fields[i]);
        }
        // the date is shown only when the view model's value changed, so a typed date stays
        if (vm.date.get() != null && vm.date.get() != boundDate && !vm.date.get().contentEquals(dateInput.getText())) {
            dateInput.setText(vm.date.get());
        }
        // Recorded even when null, so a later non-null value counts as new.
        boundDate = vm.date.get();
        agreementCheck.setChecked(vm.agreementAccepted.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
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
