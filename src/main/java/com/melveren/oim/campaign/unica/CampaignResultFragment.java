package com.melveren.oim.campaign.unica;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvevex.AveaOIM.R;

/**
 * Final screen showing the view model's result message. OK clears the selection.
 */
public class CampaignResultFragment extends UnicaCampaignActivity.UnicaCampaignFragment {

    public static CampaignResultFragment newInstance() {
        Bundle args = new Bundle();
        CampaignResultFragment fragment = new CampaignResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.broadband_unica_offer_result, container, false);

        // OK just clears the selection. What happens next is left to the view model.
        view.findViewById(R.id.unica_offer_result_ok).setOnClickListener(v -> viewModel.clearSelection());

        ((TextView) view.findViewById(R.id.unica_offer_result_ok_desc)).setText(viewModel.getResultMessage());

        return view;
    }

}
