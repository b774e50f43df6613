package com.zenmefen.oim.campaign2.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.modal.InfoFragment;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.FragmentCampaignSummaryBinding;
import unnamed.CampaignSummaryItem;
import unnamed.FragmentCampaignSummaryPopupBinding;
import unnamed.CampaignSummaryViewModel;

/**
 * Summary page of the campaign flow. It only lets the user move on once every required consent
 * checkbox that is present is ticked.
 */
public class SummaryPageFragment extends CampaignPageFragment {
    private CampaignSummaryViewModel viewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentCampaignSummaryBinding binding = DataBindingUtil.bind(view);

        viewModel = new ViewModelProvider(this).get(CampaignSummaryViewModel.class);
        // campaign is set by the base class and must be available by onViewCreated. The view model
        // reads it here.
        viewModel.init(campaign);

        viewModel.setPageId(getPageId());
        binding.setViewModel(viewModel);

        binding.submitButton.setOnClickListener(view1 -> {
            // The checks run in a fixed order: contract, then KVKK, then campaign, then SMS. Only
            // the first unchecked required box is reported, and nothing advances until all of them
            // pass.
            if (viewModel.hasContractSection() && viewModel.isContractRequired() && !binding.contractCheckbox.isChecked()) {
                OimAlertDialog.builder()
                        .setMessage(getString(R.string.campaign_robotic_select_message, viewModel.getContractTitle()))
                        .show(getActivity());
            } else if (viewModel.hasKvkkSection() && viewModel.isKvkkRequired() && !binding.kvkkCheckbox.isChecked()) {
                OimAlertDialog.builder()
                        .setMessage(getString(R.string.campaign_robotic_select_message, viewModel.getKvkkTitle()))
                        .show(getActivity());
            } else if (viewModel.hasCampaignSection() && viewModel.isCampaignRequired() && !binding.campaignCheckbox.isChecked()) {
                OimAlertDialog.builder()
                        .setMessage(getString(R.string.campaign_robotic_select_message, viewModel.getCampaignTitle()))
                        .show(getActivity());
            } else if (viewModel.hasSmsSection() && viewModel.isSmsRequired() && !binding.smsCheckbox.isChecked()) {
                OimAlertDialog.builder()
                        .setMessage(getString(R.string.campaign_robotic_select_message, viewModel.getSmsTitle()))
                        .show(getActivity());
            } else {
                nextClickListener.onClick(view1);
            }
        });
        binding.detailLink.setPaintFlags(binding.detailLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.detailLink.setOnClickListener(view1 -> showPopup());
        // The link view's tag must hold the agreement URL. A missing tag throws when the link is
        // clicked.
        binding.agreementLink.setOnClickListener(view1 -> showAgreement(view1.getTag().toString()));
        binding.infoButton.setOnClickListener(infoClickListener);
        binding.shareButton.setOnClickListener(infoClickListener);
        binding.helpButton.setOnClickListener(infoClickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_campaign_summary;
    }

    @Override
    public String getTitle() {
        return "Sipariş Özeti";
    }

    /**
     * Static helper that takes a view, likely used as a data-binding adapter from the layouts. The
     * text must not be null.
     */
    public static void setHtmlText(TextView view, String text) {
        view.setText(Html.fromHtml(text));
    }

    private void showPopup() {
        //noinspection ConstantConditions
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = LayoutInflater.from(builder.getContext())
                .inflate(R.layout.fragment_campaign_summary_popup, null);

        List<CampaignSummaryItem> items = campaign.getSummaryItems();
        FragmentCampaignSummaryPopupBinding binding = DataBindingUtil.bind(dialogView);
        binding.setItems(items);
        builder.setView(dialogView);
        // A null title means the popup shows only the inflated list of summary items.
        builder.setTitle(null);
        builder.show();
    }

    private void showDetails(String url) {
        // getFragmentManager can return null when the fragment is detached. The click is ignored
        // in that case.
        if (getFragmentManager() != null) {
            InfoFragment.newInstance("Detaylı Bilgiler", url).show(getFragmentManager(), "info");
        }
    }

    private void showAgreement(String url) {
        // The toolbar title always uses the SMS section title, whatever agreement link was tapped.
        WebViewFragment.newInstance(url, viewModel.getSmsTitle()).show(getChildFragmentManager(), "agreement");
    }

    /**
     * As with the agreement link, each info, share and help button's tag must hold a URL.
     */
    private View.OnClickListener infoClickListener = view -> showDetails(view.getTag().toString());
}
