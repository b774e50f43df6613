package com.zenmefen.oim.campaign.banaozel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.MainActivity;
import com.obvevex.AveaOIM.R;

import unnamed.CampaignModel;
import unnamed.CampaignStep;

/**
 * Shows the result message of a featured campaign and offers a way back to the home screen.
 */
public class FeaturedCampaignResultFragment extends BaseFragment {

    private static final String ARG_MESSAGE = "message";
    public String message;

    /**
     * Takes the message from the first step whose type is 4; with null steps or no such step the
     * fragment is built with a null message.
     */
    public static Fragment createFromCampaign(CampaignModel campaign) {
        String message = null;

        if (campaign.getSteps() != null) {
            // the first step of type 4 carries the message to show
            for (CampaignStep step : campaign.getSteps()) {
                if (step.getType() == 4) {
                    message = step.getMessage();
                    break;
                }
            }
        }

        return newInstance(message);
    }

    /**
     * The message travels in the arguments bundle so it is restored when the system recreates the
     * fragment.
     */
    public static Fragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);

        Fragment fragment = new FeaturedCampaignResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            message = getArguments().getString(ARG_MESSAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_featured_campaing_result, container, false);

        rootView.findViewById(R.id.campaign_return_to_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainActivityIntent = new Intent(getContext(), MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and drops the
                // screens above it, rather than stacking a new copy.
                mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getContext().startActivity(mainActivityIntent);
            }
        });

        TextView resultContentText = (TextView) rootView.findViewById(R.id.campaign_result_content);
        // A null message leaves the text view empty.
        resultContentText.setText(message);

        return rootView;
    }
}
