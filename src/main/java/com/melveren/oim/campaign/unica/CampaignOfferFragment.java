package com.melveren.oim.campaign.unica;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MarginLayoutParamsCompat;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.unica.model.Offer;

import unnamed.BroadbandUnicaOfferBinding;
import unnamed.OfferImageLoader;
import unnamed.OfferLinkOpener;
import unnamed.OfferRepository;

/**
 * Pager page showing one offer. Unlike the detail screen, it requires the offer to exist.
 */
public class CampaignOfferFragment extends UnicaCampaignActivity.UnicaCampaignFragment {

    public static final String ARG_OFFER_ID = "offer-id";

    private Offer offer;

    public static CampaignOfferFragment newInstance(Offer offer) {
        Bundle args = new Bundle();
        args.putString(ARG_OFFER_ID, offer.getId());
        CampaignOfferFragment fragment = new CampaignOfferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The offer is fetched by id from the shared repository, so the repository must still
            // hold it when this fragment is recreated.
            String offerId = getArguments().getString(ARG_OFFER_ID, "");
            offer = OfferRepository.getInstance().findOffer(offerId);
        }
        if (offer == null) {
            // A missing offer is treated as a programming error and crashes the screen.
            throw new IllegalStateException("Bu ekran için Offer gereklidir!");
        }
        viewModel.startObserving();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BroadbandUnicaOfferBinding binding = BroadbandUnicaOfferBinding.inflate(inflater, container, false);

        binding.setViewModel(viewModel);
        OfferImageLoader.getInstance().load(viewModel.getImageUrl()).into(binding.imageView);

        // The margin helper is limited to API 17+, matching its @RequiresApi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            adjustButtonMargins(binding.rejectButton, binding.acceptButton);
        }
        // Only a true value opens the accept dialog. Confirming it calls onAccept and "vazgec"
        // just closes it.
        viewModel.getAcceptLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                OimAlertDialog
                        .builder()
                        .message(offer.getAcceptMessage())
                        .positiveButton(R.string.accept, () -> viewModel.onAccept())
                        .negativeButton(R.string.vazgec, null)
                        .show(requireActivity());
            }
        });

        binding.detailsButton.setOnClickListener(view -> {
            // An empty detail URL is reported through the view model rather than opening a link.
            if (!TextUtils.isEmpty(offer.getDetailUrl())) {
                OfferLinkOpener.open(requireActivity(), offer.getDetailUrl());
            } else {
                viewModel.onOfferUnavailable();
            }
        });

        return binding.getRoot();
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void adjustButtonMargins(Button rejectButton, Button acceptButton) {
        // Visibility is read right after inflation, so it reflects the layout or binding state at
        // that moment.
        boolean showReject = rejectButton.getVisibility() == View.VISIBLE;
        boolean showAccept = acceptButton.getVisibility() == View.VISIBLE;

        // The 8dp gap is added only when both buttons are shown. A lone button keeps its layout
        // margins.
        if (showReject && showAccept) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rejectButton.getLayoutParams();
            MarginLayoutParamsCompat.setMarginEnd(params, getResources().getDimensionPixelSize(R.dimen.unica_button_margin_8));
            rejectButton.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) acceptButton.getLayoutParams();
            MarginLayoutParamsCompat.setMarginStart(params, getResources().getDimensionPixelSize(R.dimen.unica_button_margin_8));
            acceptButton.setLayoutParams(params);

        }
    }
}
