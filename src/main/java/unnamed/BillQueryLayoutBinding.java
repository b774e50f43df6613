package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;

/** Binding of layout/bill_query_layout.xml (stands in for the data-binding compiler's output). */
public class BillQueryLayoutBinding extends ViewDataBinding {

    public final EditText numberInput;
    public final Button queryButton;
    private ViewModel viewModel;
    private boolean dirty;

    public BillQueryLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
        numberInput = root.findViewById(R.id.et_bill_query_number);
        queryButton = root.findViewById(R.id.btn_bill_query);
        numberInput.addTextChangedListener(new TextChangeListener(numberInput) {
            @Override
            public void onTextChanged(android.widget.EditText field, String text) {
                if (viewModel instanceof BillQueryViewModel) {
                    ((BillQueryViewModel) viewModel).setNumber(text);
                }
            }
        });
        invalidateAll();
    }

    /** The query's view model (the other person's bills or the legal follow-up files). */
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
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
