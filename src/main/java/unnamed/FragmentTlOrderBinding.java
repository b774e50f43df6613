/*
 * Holds the order form's views: the product and message lists, the chosen product and option
 * texts, the card number, expiry and CVV fields, and the submit button. All of them are found by
 * id once, in the constructor. setViewModel wires everything in one go: option taps and submit go
 * to the model, and the three card fields are tied to the model's values through
 * FragmentPostpaidOrderEditBinding.bindText. The selected-product text follows the model's
 * observable through FragmentPostpaidOrderEditBinding.whileAttached. executeBindings only clears
 * the dirty flag, so every view update comes from what setViewModel attached.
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
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_tl_order.xml (stands in for the data-binding compiler's output). */
public class FragmentTlOrderBinding extends ViewDataBinding {

    public final RecyclerView productRecycler;
    public final TextView selectedProductText;
    public final TextView selectedText;
    public final RecyclerView messageRecycler;
    public final EditText cardNumberInput;
    public final EditText expiryInput;
    public final EditText cvvInput;
    public final Button submitButton;
    /**
     * Set only by setViewModel and null until then.
     */
    protected TlOrderViewModel viewModel;
    private boolean dirty;

    public FragmentTlOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        productRecycler = root.findViewById(R.id.rv_tl_order_products);
        selectedProductText = root.findViewById(R.id.tv_tl_order_product);
        selectedText = root.findViewById(R.id.tv_tl_order_option);
        messageRecycler = root.findViewById(R.id.rv_tl_order_messages);
        cardNumberInput = root.findViewById(R.id.et_tl_order_card_number);
        expiryInput = root.findViewById(R.id.et_tl_order_expiry);
        cvvInput = root.findViewById(R.id.et_tl_order_cvv);
        submitButton = root.findViewById(R.id.btn_tl_order_submit);
        // The tag left by inflation is cleared, and then setRootTag ties this binding to the root
        // view.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind; because executeBindings only resets the
        // flag, this just keeps hasPendingBindings true until the next pass.
        invalidateAll();
    }

    public static FragmentTlOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tl_order, root, attachToRoot);
    }

    public void setViewModel(TlOrderViewModel value) {
        this.viewModel = value;
        // value must not be null, since the calls below dereference it at once; the lambdas
        // capture this argument, so a later setViewModel call replaces both listeners.
        selectedText.setOnClickListener(v -> value.onOptionClick());
        submitButton.setOnClickListener(v -> value.submit());
        FragmentPostpaidOrderEditBinding.bindText(cardNumberInput, value.getCardNumber());
        FragmentPostpaidOrderEditBinding.bindText(expiryInput, value.getExpiryDate());
        FragmentPostpaidOrderEditBinding.bindText(cvvInput, value.getCvv());
        FragmentPostpaidOrderEditBinding.whileAttached(selectedProductText, value.getSelectedProduct(), new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback reads the observable again instead of using sender, and a null
                // product leaves the previous text in place.
                if (value.getSelectedProduct().get() != null) {
                    selectedProductText.setText(value.getSelectedProduct().get().getName());
                }
            }
        });
        // The option text is copied once here, so later changes of the selected option do not
        // reach selectedText through this binding.
        if (value.getSelectedOption().get() != null) {
            selectedText.setText(value.getSelectedOption().get());
        }
    }

    public TlOrderViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable is handled by id; the model arrives only through setViewModel.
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
