/*
 * Finds the offer detail layout's title, list, description, accept check box, e-mail container and
 * field, and cancel and submit buttons, once in the constructor. It exposes them as public fields.
 * setViewModel keeps the view model and shows its title; every other view is filled through those
 * public fields, since nothing here observes the view model.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/broadband_unica_offer_detail.xml (stands in for the data-binding compiler's output). */
public abstract class BroadbandUnicaOfferDetailBinding extends ViewDataBinding {

    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final TextView descriptionTextView;
    public final CheckBox acceptCheckBox;
    public final View emailContainer;
    public final EditText emailEditText;
    public final Button cancelButton;
    public final Button submitButton;

    protected UnicaCampaignViewModel viewModel;

    protected BroadbandUnicaOfferDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titleText = root.findViewById(R.id.unica_detail_title);
        recyclerView = root.findViewById(R.id.unica_detail_items);
        descriptionTextView = root.findViewById(R.id.unica_detail_description);
        acceptCheckBox = root.findViewById(R.id.unica_detail_accept);
        emailContainer = root.findViewById(R.id.unica_detail_email_container);
        emailEditText = root.findViewById(R.id.unica_detail_email);
        cancelButton = root.findViewById(R.id.unica_detail_cancel);
        submitButton = root.findViewById(R.id.unica_detail_submit);
    }

    public static BroadbandUnicaOfferDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the concrete binding registered for this layout, typed
        // as this class.
        return DataBindingUtil.inflate(inflater, R.layout.broadband_unica_offer_detail, root, attachToRoot);
    }

    /** Shows the title of the view model's offer. */
    public void setViewModel(UnicaCampaignViewModel viewModel) {
        this.viewModel = viewModel;
        // viewModel must not be null because its title is read at once. The title does not update
        // later unless this method is called again.
        titleText.setText(viewModel.getTitle());
    }
}
