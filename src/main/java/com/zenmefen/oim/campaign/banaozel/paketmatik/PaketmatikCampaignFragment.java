package com.zenmefen.oim.campaign.banaozel.paketmatik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.campaign2.model.Campaign;

import unnamed.CampaignItem;
import unnamed.CampaignNavigator;
import unnamed.CampaignRepository;
import unnamed.PaketmatikCampaignBinding;

/**
 * Shows one campaign from the shared repository and hands its action button to the navigator.
 */
public class PaketmatikCampaignFragment extends BaseFragment {

    private final CampaignNavigator navigator = CampaignNavigator.create();
    private PaketmatikCampaignBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = PaketmatikCampaignBinding.inflate(inflater, container, false);
        binding.setNavigator(navigator);
        // The binding follows the parent fragment's lifecycle rather than this fragment's view
        // lifecycle.
        binding.setLifecycleOwner(getParentFragment());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        CampaignRepository.getInstance()
                .getCampaignLiveData()
                .observe(getViewLifecycleOwner(),
                      campaign -> {
                          bindCampaign(campaign);
                      });
    }

    private void bindCampaign(Campaign campaign) {

        // The navigator is updated even with null, so it never keeps a campaign that is no longer
        // current.
        navigator.setCampaign(campaign);
        if (campaign == null) return;

        CampaignItem item = new CampaignItem(
                campaign);

        binding.setItem(item);

        // The listener is replaced on every emission and always navigates with the campaign that
        // was last bound.
        binding.actionButton.setOnClickListener(v -> {

            navigator.navigate(
                    requireBaseActivity(),
                    campaign,
                    false);
        });
    }
}
