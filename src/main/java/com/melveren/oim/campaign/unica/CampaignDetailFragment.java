package com.melveren.oim.campaign.unica;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.WebViewActivity;
import com.melveren.oim.unica.model.Offer;

import unnamed.ErrorMessageResolver;
import unnamed.BroadbandUnicaOfferDetailBinding;
import unnamed.OfferDetailAdapter;
import unnamed.OfferRepository;

/**
 * Detail screen for one offer, looked up by id from OfferRepository rather than passed in whole.
 * Only the id travels in the arguments.
 */
public class CampaignDetailFragment extends UnicaCampaignActivity.UnicaCampaignFragment {

    public static final String ARG_OFFER_ID = "offer-id";

    private Offer offer;

    public static CampaignDetailFragment newInstance(Offer offer) {
        Bundle args = new Bundle();
        args.putString(ARG_OFFER_ID, offer.getId());
        CampaignDetailFragment fragment = new CampaignDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // An absent id falls back to "", which goes to findOffer like any other id. Any null
            // result is handled below.
            String offerId = getArguments().getString(ARG_OFFER_ID, "");
            offer = OfferRepository.getInstance().findOffer(offerId);
        }
        // With no offer found, the screen backs out through the view model instead of throwing
        // like CampaignOfferFragment does.
        if (offer == null) {
            viewModel.clearSelection();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BroadbandUnicaOfferDetailBinding binding = BroadbandUnicaOfferDetailBinding.inflate(inflater, container, false);

        binding.setViewModel(viewModel);

        // Order of checks: the accept box first, then the email, and only then the confirmation
        // dialog.
        binding.submitButton.setOnClickListener(view -> {
            if (binding.acceptCheckBox.isChecked()) {
                boolean validEmail = ErrorMessageResolver.isValidEmail(binding.emailEditText.getText()
                        .toString());

                // A bad email only blocks submission while the field is shown. The container is
                // set GONE further down, so this check reads the container's visibility.
                if (!validEmail && binding.emailContainer.getVisibility() != View.GONE) {
                    showMessage(getString(R.string.e_fatura_ayarlari_email));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setTitle(requireContext().getString(R.string.ttoim));
                    // Reads the view model's selected offer, not the local field, so the view
                    // model must still hold a selection here.
                    builder.setMessage(viewModel.getSelectedOffer().getConfirmationMessage());

                    builder.setPositiveButton(requireContext().getString(R.string.DIALOG_Onay), (dialog, i) -> {
                        dialog.dismiss();
                        viewModel.onAccept();
                    });

                    builder.setNegativeButton(requireContext().getString(R.string.FUS_btn_cancel), (dialog, i) -> dialog.dismiss());

                    // The dialog is only built here. The view model decides whether and when
                    // builder::show runs, and accepting then calls onAccept.
                    viewModel.confirm(builder::show);
                }

            } else {
                showMessage(getString(R.string.unica_offer_warning_accept_form));
            }

        });

        binding.cancelButton.setOnClickListener(view -> viewModel.onCancelClicked());

        SpannableString spannable;
        // An empty commitment URL means only the pre-inform link is wired. Otherwise the second
        // underlined span becomes the commitment link.
        if (TextUtils.isEmpty(viewModel.getCommitmentUrl())) {
            spannable = SpannableString.valueOf(Html.fromHtml(getString(R.string.unica_offer_accept_form)));
            applyLink(spannable, 0, viewModel.getPreInformUrl(), getString(R.string.package_pre_inform_form));
        } else {
            spannable = SpannableString.valueOf(Html.fromHtml(getString(R.string.unica_offer_commitment_form)));
            applyLink(spannable, 0, viewModel.getPreInformUrl(), getString(R.string.package_pre_inform_form));
            applyLink(spannable, 1, viewModel.getCommitmentUrl(), getString(R.string.unica_offer_commitment_title));
        }
        binding.descriptionTextView.setText(spannable);
        // Transparent highlight hides the tap flash on links. LinkMovementMethod is what makes the
        // ClickableSpans respond.
        binding.descriptionTextView.setHighlightColor(Color.TRANSPARENT);
        binding.descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        setupRecyclerView(binding);

        // The email input always starts hidden, so the email check above is skipped unless
        // something makes it visible.
        binding.emailContainer.setVisibility(View.GONE);

        return binding.getRoot();
    }

    /**
     * Turns the i-th UnderlineSpan of the HTML text into a link to url. If the text has i or fewer
     * underlines, nothing happens. Spans are matched by index, so the underline order in the
     * string resource fixes which link is which.
     */
    private void applyLink(SpannableString spannable, int i, String url, String title) {
        Object[] spans = spannable.getSpans(0, spannable.length(), UnderlineSpan.class);
        if (spans.length > i) {
            UnderlineSpan underlineSpan = (UnderlineSpan) spans[i];
            int start = spannable.getSpanStart(underlineSpan);
            int end = spannable.getSpanEnd(underlineSpan);

            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    WebViewActivity.start(getContext(), url, title);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Don't change anything
                }
            };

            // The clickable span covers exactly the underline's range, so only the underlined
            // words react to taps.
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void setupRecyclerView(BroadbandUnicaOfferDetailBinding binding) {
        RecyclerView recyclerView = binding.recyclerView;

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        OfferDetailAdapter adapter = new OfferDetailAdapter(viewModel.getDetailItems());
        recyclerView.setAdapter(adapter);
    }

}
