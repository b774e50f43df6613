package com.zenmefen.oim.campaign.banaozel.featured;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.MainActivity;
import com.obvevex.AveaOIM.R;

/**
 * Shows a plain message passed in by newInstance, plus a button that returns to the main screen.
 */
public class FeaturedCampaignMessageFragment extends BaseFragment {

    private static final String ARG_MESSAGE = "message";
    private String message;

    public static FeaturedCampaignMessageFragment newInstance(String message) {
        FeaturedCampaignMessageFragment fragment = new FeaturedCampaignMessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the message stays null and the text view is left empty.
        if (getArguments() != null) {
            message = getArguments().getString(ARG_MESSAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_featured_campaign_message, container, false);

        TextView textView = view.findViewById(R.id.campaign_message);
        textView.setText(message);

        View returnMainButton = view.findViewById(R.id.campaign_return_to_home);
        returnMainButton.setOnClickListener(view1 -> {
            // Clicks that arrive after the fragment has detached are ignored.
            if (getContext() != null) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                // Brings an existing MainActivity back to the top and clears the screens above it;
                // no new instance is stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getContext().startActivity(intent);
            }
        });


        return view;
    }
}
