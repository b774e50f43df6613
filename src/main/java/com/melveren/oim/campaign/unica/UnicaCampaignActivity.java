package com.melveren.oim.campaign.unica;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseActivity;
import com.melveren.oim.unica.model.Offer;

import org.apache.commons.lang3.StringUtils;

import unnamed.OfferRepository;
import unnamed.UnicaCampaignViewModel;
import unnamed.UnicaNavigator;

public class UnicaCampaignActivity extends BaseActivity {

    /**
     * Navigation callbacks for the view model. Once close() has run, closed blocks any further
     * fragment change or dialog.
     */
    private UnicaNavigator navigator = new UnicaNavigator() {

        private boolean closed;

        @Override
        public void close() {
            UnicaCampaignActivity.this.finish();
            // Set after finish() is called. Later callbacks that arrive before the activity is
            // gone then become no-ops.
            closed = true;
        }

        @Override
        public void showOffer(Offer offer) {
            if (!closed) {
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, CampaignOfferFragment.newInstance(offer))
                        .commit();
            }
        }

        @Override
        public void showOfferDetail(Offer offer) {
            if (!closed) {
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, CampaignDetailFragment.newInstance(offer))
                        .addToBackStack(null)
                        .commit();
            }
        }

        @Override
        public void showOfferResult(Offer offer) {
            if (!closed) {
                if (StringUtils.isNotBlank(offer.getSuccessMessage())) {
                    // Başarı mesajı geliyor. Offer ekranını atla ve sonuç mesajı göster.
                    getSupportFragmentManager().popBackStack();
                    getSupportFragmentManager().beginTransaction()
                            .replace(android.R.id.content, CampaignResultFragment.newInstance())
                            .commit();
                } else {
                    // Başarı mesajı yoksa direkt olarak çık
                    close();
                }
            }
        }

        @Override
        public void goBack() {
            // Not guarded by closed, unlike the other callbacks.
            getSupportFragmentManager().popBackStack();
        }

        @Override
        public void showMessage(String message) {
            if (!closed) {
                UnicaCampaignActivity.this.showMessage(message);
            }
        }

        @Override
        public void showError(String message) {
            if (!closed) {
                // A blank error falls back to the generic message. Dismissing the alert always
                // closes the activity.
                if (StringUtils.isBlank(message)) {
                    message = getString(R.string.errormessage);
                }
                UnicaCampaignActivity.this.showAlert(message, (dialog, which) -> close());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unica_campaign);

        // The view model is scoped to this activity, so all campaign fragments share this
        // instance.
        UnicaCampaignViewModel viewModel = new ViewModelProvider(this).get(UnicaCampaignViewModel.class);

        // Offers and the navigator are set again on every create, including after rotation, so the
        // navigator points at the current activity.
        viewModel.setOffers(OfferRepository.getInstance().getOffers());

        viewModel.setNavigator(navigator);

        // Campaigns load only on a fresh start. On recreation the fragment manager restores the
        // current screen.
        if (savedInstanceState == null) {
            viewModel.loadCampaigns();
        }

    }

    public void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.ttoim));
        builder.setMessage(message);

        builder.setPositiveButton(getString(R.string.tamam), (dialog, i) -> dialog.dismiss());

        builder.create().show();
    }

    /**
     * Base for the campaign screens. It must be attached to UnicaCampaignActivity so it shares the
     * activity-scoped view model.
     */
    static abstract class UnicaCampaignFragment extends Fragment {

        protected UnicaCampaignViewModel viewModel;

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            if (!(getActivity() instanceof UnicaCampaignActivity)) {
                throw new IllegalStateException("This fragment must be child of UnicaCampaignActivity!");
            }

            // Fetched in onAttach, so viewModel is ready before onCreate, where subclasses already
            // use it.
            viewModel = new ViewModelProvider(getActivity()).get(UnicaCampaignViewModel.class);
        }

        protected void showMessage(String message) {
            ((UnicaCampaignActivity) requireActivity()).showMessage(message);
        }

    }
}
