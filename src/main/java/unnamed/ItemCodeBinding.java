/*
 * Holds one code row and fills its title, code and expiry texts from a CodeItem. bind stores the
 * item and runs the bindings at once, and setVariable sends a CodeItem to bind and refuses
 * anything else. executeBindings also makes a tap anywhere on the row call the item's copy.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/item_code.xml (stands in for the data-binding compiler's output): a campaign code, tapped to copy it. */
public class ItemCodeBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView codeText;
    public final TextView expiryText;

    /**
     * Null until bind; while it is null, executeBindings leaves the views as they were inflated.
     */
    private CodeItem item;
    private boolean dirty;

    public ItemCodeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titleText = root.findViewById(R.id.code_title_text);
        codeText = root.findViewById(R.id.code_text);
        expiryText = root.findViewById(R.id.code_expiry_text);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Built directly with a null component rather than through DataBindingUtil.
        return new ItemCodeBinding(null, inflater.inflate(R.layout.item_code, parent, attachToParent));
    }

    public void bind(CodeItem item) {
        this.item = item;
        invalidateAll();
        // Runs the rebind right away, so the texts are set when bind returns.
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof CodeItem) {
            bind((CodeItem) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (item != null) {
            // The click listener keeps the item that was bound when the listener was set.
            CodeItem code = item;
            titleText.setText(code.getTitle());
            codeText.setText(code.getCode());
            expiryText.setText(code.getExpiryDate());
            getRoot().setOnClickListener(v -> code.copy());
        }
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
