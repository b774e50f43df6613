/*
 * Fills a detail view for one mass campaign passed in as a serialized argument, reading every text
 * through a MassCampaignViewModel row built over the activity-scoped MassCampaignsViewModel.
 * Because that model is shared with the list tabs, a join started here goes through the same model
 * the lists observe. Joining also closes the detail with a back press.
 */
package com.zenmefen.oim.campaign.banaozel.mass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.campaign2.model.MassCampaign;

import unnamed.FragmentMassCampaignsDetailBinding;

/** A mass campaign's detail over the tabs: what it gives, its text and price, and joining it. */
public class MassCampaignDetailFragment extends BaseFragment {

    private static final String ARG_CAMPAIGN = "campaign";

    public static MassCampaignDetailFragment newInstance(MassCampaign campaign) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CAMPAIGN, campaign);
        MassCampaignDetailFragment fragment = new MassCampaignDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMassCampaignsDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mass_campaigns_detail, container, false);
        // newInstance is the shown way the argument is set; a fragment built without it has no
        // campaign here.
        MassCampaign campaign = (MassCampaign) requireArguments().getSerializable(ARG_CAMPAIGN);
        // Scoped to the activity, so the detail and every list tab get the same instance.
        MassCampaignsViewModel campaigns = new ViewModelProvider(requireActivity()).get(MassCampaignsViewModel.class);
        MassCampaignViewModel row = new MassCampaignViewModel(campaigns, campaign);
        binding.titleText.setText(row.getTitle());
        binding.amountText.setText(row.getAmountLabel());
        binding.descriptionText.setText(row.getDescription());
        binding.priceText.setText(row.getPrice());
        binding.valueText.setText(row.getValue());
        // TextUtils.isEmpty treats a null value and an empty value alike, so the join button shows
        // only while the campaign has no value text.
        binding.orderButton.setVisibility(TextUtils.isEmpty(row.getValue()) ? View.VISIBLE : View.GONE);
        binding.orderButton.setOnClickListener(v -> {
            row.order();
            // The back press follows order() at once, without waiting for any result of the join.
            requireActivity().onBackPressed();
        });
        return binding.getRoot();
    }
}
