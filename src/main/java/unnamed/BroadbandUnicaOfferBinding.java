/*
 * Looks up the offer layout's image, texts and buttons once, in the constructor. setViewModel
 * copies a UnicaCampaignViewModel's title and description into the text views and wires the accept
 * and reject buttons to it. inflate goes through DataBindingUtil, which creates the concrete
 * binding class registered for this layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/broadband_unica_offer.xml (stands in for the data-binding compiler's output). */
public abstract class BroadbandUnicaOfferBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final Button detailsButton;
    public final Button rejectButton;
    public final Button acceptButton;

    protected UnicaCampaignViewModel viewModel;

    protected BroadbandUnicaOfferBinding(DataBindingComponent component, View root) {
        // No observable fields are registered, so the texts are copied only when setViewModel
        // runs; call it again to show new values.
        super(component, root, 0);
        imageView = root.findViewById(R.id.unica_offer_image);
        titleText = root.findViewById(R.id.unica_offer_title);
        descriptionText = root.findViewById(R.id.unica_offer_description);
        detailsButton = root.findViewById(R.id.unica_offer_details);
        rejectButton = root.findViewById(R.id.unica_offer_reject);
        acceptButton = root.findViewById(R.id.unica_offer_accept);
    }

    public static BroadbandUnicaOfferBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.broadband_unica_offer, root, attachToRoot);
    }

    /** Shows the offer of the view model and sends accept and reject to it. */
    public void setViewModel(UnicaCampaignViewModel viewModel) {
        this.viewModel = viewModel;
        // viewModel must not be null because its texts are read at once. The click lambdas capture
        // this view model, so a later call replaces both listeners.
        titleText.setText(viewModel.getTitle());
        descriptionText.setText(viewModel.getDescription());
        acceptButton.setOnClickListener(v -> viewModel.onAcceptClicked());
        rejectButton.setOnClickListener(v -> viewModel.onRejectClicked());
    }
}
