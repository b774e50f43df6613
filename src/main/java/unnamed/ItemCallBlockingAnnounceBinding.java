/*
 * Fills one announcement row from an Announce passed to setVariable: it shows the announcement's
 * text and marks the row selected when the announcement is enabled.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.call_blocking.models.response.Announce;

/** Binding of layout/item_call_blocking_announce.xml (stands in for the data-binding compiler's output). */
public class ItemCallBlockingAnnounceBinding extends LayoutBinding {

    public final TextView text;

    public ItemCallBlockingAnnounceBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        text = root.findViewById(R.id.text);
        bindRoot(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is treated as the announcement; a value of another type throws
        // ClassCastException, and null fails at getText.
        Announce announce = (Announce) value;
        text.setText(announce.getText());
        // the line's announcement is the selected row
        getRoot().setSelected(announce.isEnabled());
        return true;
    }
}
