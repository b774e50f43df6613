/*
 * Shows a section title in the call-blocking list; the text arrives as a String through
 * setVariable.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;

/** Binding of layout/item_call_blocking_title.xml (stands in for the data-binding compiler's output). */
public class ItemCallBlockingTitleBinding extends LayoutBinding {

    public final TextView title;

    public ItemCallBlockingTitleBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.title);
        bindRoot(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is ignored and true is always returned, so any value sent here replaces
        // the title.
        title.setText((String) value);
        return true;
    }
}
