/*
 * Links the postpaid order edit form to a PostpaidOrderEditViewModel. setViewModel ties the card
 * number, expiry and CVV inputs to the model's observable fields through bindText, which keeps
 * view and field equal in both directions, and whileAttached keeps the field's callback registered
 * only while the input is on a window. The MSISDN is written straight into its text view, outside
 * the rebind pass.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_postpaid_order_edit.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPostpaidOrderEditBinding extends ViewDataBinding {

    public final TextView msisdnText;
    public final EditText cardNumberInput;
    public final EditText expiryInput;
    public final EditText cvvInput;
    public final RecyclerView recyclerView;
    protected PostpaidOrderEditViewModel viewModel;
    /**
     * Kept only for getMsisdn; the text view is set directly in setMsisdn.
     */
    protected String msisdn;

    protected FragmentPostpaidOrderEditBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        msisdnText = root.findViewById(R.id.tv_postpaid_order_msisdn);
        cardNumberInput = root.findViewById(R.id.et_postpaid_order_card_number);
        expiryInput = root.findViewById(R.id.et_postpaid_order_expiry);
        cvvInput = root.findViewById(R.id.et_postpaid_order_cvv);
        recyclerView = root.findViewById(R.id.rv_postpaid_order_edit);
    }

    public static FragmentPostpaidOrderEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_postpaid_order_edit, root, attachToRoot);
    }

    public void setViewModel(PostpaidOrderEditViewModel value) {
        this.viewModel = value;
        // value must not be null, since its getters are called here.
        bindText(cardNumberInput, value.getCardNumber());
        bindText(expiryInput, value.getExpiryDate());
        bindText(cvvInput, value.getCvv());
    }

    public PostpaidOrderEditViewModel getViewModel() {
        return viewModel;
    }

    public void setMsisdn(String value) {
        this.msisdn = value;
        // Written at once rather than on the next rebind; executeBindings in the concrete binding
        // sets nothing.
        msisdnText.setText(value);
    }

    public String getMsisdn() {
        return msisdn;
    }

    /** The field shows the value (a card read) and what is typed goes into it. */
    static void bindText(EditText input, ObservableField<String> field) {
        whileAttached(input, field, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A null field value shows as an empty field.
                String value = field.get() == null ? "" : field.get();
                // The equality checks on both sides stop a loop: setText here fires the watcher,
                // which finds the text equal to the field and sets nothing; typing sets the field,
                // whose callback finds it equal to the text and leaves the input alone.
                if (!value.equals(input.getText().toString())) {
                    input.setText(value);
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(field.get())) {
                    field.set(s.toString());
                }
            }
        });
    }

    /** Keeps the callback on the field only while the view is attached, refreshing it on attach. */
    static void whileAttached(View view, Observable field, Observable.OnPropertyChangedCallback callback) {
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                field.addOnPropertyChangedCallback(callback);
                // Pushes the current value at once, with property id 0, since changes made while
                // the view was detached had no callback to deliver them.
                callback.onPropertyChanged(field, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing the callback stops the field from updating a view that is off the
                // window.
                field.removeOnPropertyChangedCallback(callback);
            }
        };
        view.addOnAttachStateChangeListener(listener);
        // The listener only reports later state changes, so a view that is already attached is
        // handled here at once.
        if (view.isAttachedToWindow()) {
            listener.onViewAttachedToWindow(view);
        }
    }
}
