/*
 * Shows one contact row's number, set as a String through setVariable for any id. The remove
 * button is only looked up here, so its click handling is left to whoever holds the binding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;

/** Binding of layout/item_call_blocking_contact.xml (stands in for the data-binding compiler's output). */
public class ItemCallBlockingContactBinding extends LayoutBinding {

    public final TextView number;
    public final Button removeButton;

    public ItemCallBlockingContactBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        number = root.findViewById(R.id.number);
        removeButton = root.findViewById(R.id.remove_button);
        bindRoot(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        number.setText((String) value);
        return true;
    }
}
