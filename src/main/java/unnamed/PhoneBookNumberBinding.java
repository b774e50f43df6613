/*
 * Connects the phone book number layout to a PhoneBookNumberViewModel. The constructor finds the
 * views, wires the number field both ways and sends button taps to the view model. bind() redraws
 * the listing text and button visibility from the view model's observables. setViewModel must be
 * called before any button is tapped, because the click lambdas call the view model without
 * checking for null.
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

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_phone_book_number.xml (stands in for the data-binding compiler's output). */
public class PhoneBookNumberBinding extends LayoutBinding {

    public final EditText numberEditText;
    public final Button contactButton;
    public final Button searchButton;
    public final TextView listingText;
    /** Lists the line; shown while it is not listed. */
    public final Button actionButton;
    /** Takes the line out; shown while it is listed. */
    public final Button stopButton;

    private PhoneBookNumberViewModel viewModel;

    public PhoneBookNumberBinding(DataBindingComponent component, View root) {
        super(component, root, 3);
        numberEditText = root.findViewById(R.id.number_edit_text);
        contactButton = root.findViewById(R.id.contact_button);
        searchButton = root.findViewById(R.id.search_button);
        listingText = root.findViewById(R.id.listing_text);
        actionButton = root.findViewById(R.id.action_button);
        stopButton = root.findViewById(R.id.stop_button);
        // The supplier is read when needed, so the field can be wired before a view model exists;
        // until one is set it yields null.
        TextBinding.twoWay(numberEditText, () -> viewModel == null ? null : viewModel.getPhoneNumber());
        contactButton.setOnClickListener(v -> viewModel.onContactClicked());
        searchButton.setOnClickListener(v -> viewModel.search());
        actionButton.setOnClickListener(v -> viewModel.onAcceptClicked());
        // Both buttons make the same call. The view model tells them apart by putting the current
        // listed flag into the accept request.
        stopButton.setOnClickListener(v -> viewModel.onAcceptClicked());
        bindRoot(root);
    }

    public static PhoneBookNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.network_services_phone_book_number, parent, attach);
    }

    public void setViewModel(PhoneBookNumberViewModel viewModel) {
        this.viewModel = viewModel;
        // Asks for a full redraw so that bind() runs against the new model.
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        // Registers the three observables in slots 0 to 2, so a change to any of them runs bind()
        // again.
        updateRegistration(0, viewModel.getPhoneNumber());
        updateRegistration(1, viewModel.getListed());
        updateRegistration(2, viewModel.getListingKnown());
        TextBinding.set(numberEditText, viewModel.getPhoneNumber().get());
        boolean known = viewModel.getListingKnown().get();
        boolean listed = viewModel.getListed().get();
        // Until the listing is known, the text is cleared and both buttons are hidden. For
        // example, known=true and listed=false shows the not-listed text and only actionButton.
        listingText.setText(!known ? null : text(listed ? R.string.network_services_phone_book_listed : R.string.network_services_phone_book_not_listed));
        actionButton.setVisibility(known && !listed ? View.VISIBLE : View.GONE);
        stopButton.setVisibility(known && listed ? View.VISIBLE : View.GONE);
    }
}
