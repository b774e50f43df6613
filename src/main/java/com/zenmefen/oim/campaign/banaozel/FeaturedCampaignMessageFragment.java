package com.zenmefen.oim.campaign.banaozel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.MainActivity;
import com.obvevex.AveaOIM.R;

/**
 * Shows one campaign message with a button back to the main screen.
 */
public class FeaturedCampaignMessageFragment extends BaseFragment {

    public String message;

    public static FeaturedCampaignMessageFragment newInstance( String message ) {
        FeaturedCampaignMessageFragment fragment = new FeaturedCampaignMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString( "message", message );
        fragment.setArguments( bundle );

        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        if ( getArguments() != null ) {
            message = getArguments().getString( "message" );
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View root = inflater.inflate( R.layout.fragment_featured_campaign_message, container, false );

        TextView messageTextView = root.findViewById( R.id.campaign_message );
        messageTextView.setText( message );

        View homeButton = root.findViewById( R.id.campaign_return_to_home );
        homeButton.setOnClickListener( view -> {
            if ( getContext() != null ) {
                Intent i = new Intent( getContext(), MainActivity.class );
                // CLEAR_TOP with SINGLE_TOP goes back to the existing main screen and closes the
                // screens above it, instead of creating a new one.
                i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
                getContext().startActivity( i );
            }
        } );

        return root;
    }
}
