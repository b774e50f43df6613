/*
 * Holds the single text view of an offer term row and writes a given string into it directly,
 * without any observed state.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/broadband_unica_offer_list_item.xml (stands in for the data-binding compiler's output). */
public abstract class BroadbandUnicaOfferListItemBinding extends ViewDataBinding {

    public final TextView itemText;

    protected BroadbandUnicaOfferListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Looked up once here, so setItem can run on every row bind without searching the view
        // tree.
        itemText = root.findViewById(R.id.unica_offer_item);
    }

    /** One line of the offer's terms. */
    public void setItem(String item) {
        itemText.setText(item);
    }
}
