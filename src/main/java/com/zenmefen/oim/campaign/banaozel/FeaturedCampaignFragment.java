package com.zenmefen.oim.campaign.banaozel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.view.ScratchView;
import com.obvevex.AveaOIM.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.Analytics;
import unnamed.BackPressHandler;
import unnamed.CampaignManager;
import unnamed.CampaignModel;
import unnamed.CampaignTracker;
import unnamed.DialogHelper;
import unnamed.ErrorMessageResolver;
import unnamed.FeatureManager;
import unnamed.Gift;
import unnamed.GiftCallback;
import unnamed.GiftRequest;
import unnamed.ImageOptions;
import unnamed.Logger;

/**
 * Scratch card screen: scratching starts the gift request once, and the result is shown only after
 * both the scratch is done and the request has succeeded.
 */
public class FeaturedCampaignFragment extends BaseFragment implements BackPressHandler {

    public ScratchView scratchView;
    public TextView giftTitle, giftDescription, giftInfo, usageDetails;
    public ImageView giftImage;
    public Button returnHomeButton, shareButton;
    public boolean afterOvit = false;
    public Animatable giftAnimation;
    public boolean activationSent = false;
    public boolean giftReady = false;
    public ProgressDialog progressDialog;
    public CampaignModel campaign;
    public Gift gift;
    public String sharePath;

    public static FeaturedCampaignFragment newInstance( CampaignModel model, boolean afterOvit ) {
        Bundle bundle = new Bundle();
        bundle.putParcelable( "campaign", model );
        bundle.putBoolean( "after-ovit", afterOvit );

        FeaturedCampaignFragment fragment = new FeaturedCampaignFragment();
        fragment.setArguments( bundle );

        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Back press only triggers activation once the gift is ready; returning false lets normal
        // back handling continue.
        if ( isEligible() ) {
            FeatureManager.getInstance().showFeature();
        }

        return false;
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        handleActivityResult( requestCode );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        if ( getArguments() != null ) {
            campaign = getArguments().getParcelable( "campaign" );
            afterOvit = getArguments().getBoolean( "after-ovit" );
        }

        // The fragment cannot work without a campaign, so a missing argument fails fast.
        if ( campaign == null ) {
            throw new IllegalStateException( "CampaignModel gereklidir!!!" );
        }

        if ( campaign.getGifts() != null ) {
            // Uses the last gift of type 3; gift stays null if none exists, and the image,
            // description and usage link are then skipped.
            for ( Gift g : campaign.getGifts() ) {
                if ( g.getType() == 3 ) {
                    gift = g;
                }
            }
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View root = inflater.inflate( R.layout.fragment_featured_campaing, container, false );

        // Restoring these flags stops a second gift request after recreation once the first has succeeded.
        if ( savedInstanceState != null ) {
            giftReady = savedInstanceState.getBoolean( "gift-ready" );
            activationSent = giftReady && savedInstanceState.getBoolean( "activation-sent" );
        }

        scratchView = root.findViewById( R.id.gift_scratch_image );
        giftImage = root.findViewById( R.id.gift_image );
        giftTitle = root.findViewById( R.id.gift_title );
        giftDescription = root.findViewById( R.id.gift_description );
        usageDetails = root.findViewById( R.id.gift_usage_details );
        giftInfo = root.findViewById( R.id.gift_info );
        returnHomeButton = root.findViewById( R.id.campaign_return_to_home );
        shareButton = root.findViewById( R.id.campaign_share );

        giftInfo.setVisibility( View.GONE );

        returnHomeButton.setOnClickListener( view -> {
            if ( isEligible() ) {
                FeatureManager.getInstance().showFeature();
            }
            goHome();
        } );

        shareButton.setOnClickListener( view -> share() );

        usageDetails.setPaintFlags( usageDetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
        usageDetails.setOnClickListener( v -> {
            if ( gift == null || getContext() == null ) {
                return;
            }

            try {
                Intent browserIntent = new Intent( Intent.ACTION_VIEW );
                browserIntent.setData( Uri.parse( gift.getLink() ) );
                Intent chooser = Intent.createChooser( browserIntent, null );
                getContext().startActivity( chooser );
            } catch ( Exception e ) {
                Logger.error( e, "Amvg kullanım detayları, link tıklandı." );
            }
        } );

        loadGiftImage();
        bindGift();

        // Marks the campaign as shown each time the view is created, including after recreation.
        CampaignManager.getInstance().markShown( campaign );

        return root;
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        outState.putBoolean( "activation-sent", activationSent );
        outState.putBoolean( "gift-ready", giftReady );
    }

    public final void loadGiftImage() {
        Uri imageUri = Uri.parse( ErrorMessageResolver.getString( getContext(), R.string.featured_campaign_image_url, "5301" ) );
        RequestBuilder<File> fileRequest = Glide.with( this ).asFile();
        fileRequest.load( imageUri );
        fileRequest.into( new CustomTarget<File>() {
            @Override
            public void onResourceReady( File resource, Transition<? super File> transition ) {
                // The image is copied to a private folder so it can be shared through the
                // FileProvider.
                cacheShareImage( resource, imageUri.getLastPathSegment() );
            }

            @Override
            public void onLoadCleared( Drawable placeholder ) {

            }
        } );
    }

    public final void goHome() {
        Intent i = new Intent( getContext(), MainActivity.class );
        i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
        if ( getContext() != null ) {
            getContext().startActivity( i );
        }
    }

    public final void trackView() {
        CampaignTracker.trackCampaign( getContext(), campaign.getId(), campaign.getCode(), campaign.getLabel() );
    }

    public final void activateGift() {
        // Guard against sending the gift request more than once, since every new scratch gesture
        // calls this.
        if ( activationSent ) {
            return; //Just make sure that activation is happened once.
        }

        Analytics.getInstance().track( "a28vz4" );
        new GiftRequest( getContext(), campaign, afterOvit ).start( new GiftCallback() {
            @Override
            public void onSuccess( boolean giftAlreadyTaken ) {
                // Removes the campaign even if the fragment is detached, so it is not offered
                // again.
                removeCampaign();

                if ( FeaturedCampaignFragment.this.isAdded() ) {
                    giftReady = true;

                    // A non-null dialog means scratching already finished while waiting, so the
                    // result is shown now; otherwise onCompleted or onRevealed shows it later.
                    if ( progressDialog != null ) {
                        progressDialog.dismiss();
                        showResult();
                    }
                }
            }

            @Override
            public void onError() {
                Logger.debug( "Hediyeni kap", "hata!!!" );
                if ( FeaturedCampaignFragment.this.isAdded() ) {
                    if ( progressDialog != null ) {
                        progressDialog.dismiss();
                    }

                    DialogHelper.showDialog( getContext(), null,
                            getString( R.string.errormessage ), false,
                            getString( R.string.tamam ), getBaseActivity().finishHandler );
                }
            }
        } );

        // Set right after the request starts, not on response, so a failed request is not retried
        // from this screen.
        activationSent = true;
    }

    public final void trackShare() {
        CampaignTracker.trackCampaignEvent( getContext(), campaign.getId(), "99", campaign.getCode(), "1" );
    }

    public final void removeCampaign() {
        CampaignManager.getInstance().remove( campaign );
    }

    public void share() {
        trackShare();

        String shareTitle = ErrorMessageResolver.getString( getContext(), R.string.campaign_share_title, "50007" );
        String shareContent = ErrorMessageResolver.getString( getContext(), R.string.campaign_share_content, "50008" );

        Intent shareIntent = new Intent( Intent.ACTION_SEND );
        shareIntent.setType( "image/*" );
        shareIntent.putExtra( Intent.EXTRA_SUBJECT, shareTitle );
        shareIntent.putExtra( Intent.EXTRA_TEXT, shareContent );
        shareIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );

        // Without a cached image the chooser still opens with only the subject and text.
        if ( sharePath != null && getContext() != null ) {
            shareIntent.putExtra( Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile( getContext(), "com.obvevex.AveaOIM.file.provider", new File( sharePath ) ) );
        }

        if ( getContext() != null ) {
            startActivity( Intent.createChooser( shareIntent, "Şununla Paylaş:" ) );
        }
    }

    public final boolean isEligible() {
        // Activation is offered only after the gift request has succeeded.
        if ( !giftReady ) {
            return false;
        }

        return FeatureManager.getInstance().isEnabled( "10063" );
    }

    public final void bindGift() {
        scratchView.setVisibility( View.VISIBLE );
        giftImage.setVisibility( View.VISIBLE );
        returnHomeButton.setVisibility( View.GONE );
        shareButton.setVisibility( View.GONE );
        giftInfo.setVisibility( View.GONE );
        giftTitle.setText( ErrorMessageResolver.getString( getContext(), R.string.campaign_gift_title, "50001" ) );
        giftDescription.setText( ErrorMessageResolver.getString( getContext(), R.string.campaign_gift_description, "50000" ) );

        trackView();

        if ( gift != null ) {
            String pathUrl = "https://api.example/pars/rest/v2" + gift.getImagePath();

            RequestBuilder request = Glide.with( this )
                    .load( pathUrl )
                    .apply( ImageOptions.OPTIONS );
            request.into( new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady( Drawable resource, Transition<? super Drawable> transition ) {
                    giftImage.setImageDrawable( resource );
                    if ( resource instanceof Animatable ) {
                        giftAnimation = (Animatable)resource;
                    }
                }

                @Override
                public void onLoadCleared( Drawable placeholder ) {

                }
            } );
        }

        scratchView.setCompletionListener( new ScratchView.RevealListener() {
            @Override
            public void onFiftyPercent() {
                // Both flags must be set: the request was sent and answered successfully.
                if ( activationSent && giftReady ) {
                    showResult();
                }
            }

            @Override
            public void onTwentyPercent() {
                activateGift();
            }

            @Override
            public void onEightyPercent() {
                // Wait for the activation response before showing the result.
                if ( !giftReady ) {
                    // A later onSuccess dismisses this dialog and calls showResult.
                    progressDialog = ProgressDialog.show( getContext(), null, getString( R.string.loading ) );
                } else {
                    showResult();
                }
            }
        } );
    }

    public final void showResult() {
        scratchView.animate().alpha( 0 ).setDuration( 300 ).start();
        // Hidden 10 ms after the 300 ms fade so the animation finishes first.
        scratchView.postDelayed( () -> scratchView.setVisibility( View.INVISIBLE ), 310 );
        returnHomeButton.setVisibility( View.VISIBLE );
        shareButton.setVisibility( View.VISIBLE );
        giftTitle.setVisibility( View.VISIBLE );
        giftTitle.setText( ErrorMessageResolver.getString( getContext(), R.string.campaign_gift_title_result, "5006" ) );

        if ( giftAnimation != null ) {
            giftAnimation.start();
        }

        if ( gift != null ) {
            giftDescription.setText( gift.getDescription() );

            if ( !TextUtils.isEmpty( campaign.getInfo() ) ) {
                giftInfo.setText( campaign.getInfo() );
                giftInfo.setVisibility( View.VISIBLE );
            }

            if ( !TextUtils.isEmpty( gift.getUsageDetails() ) ) {
                usageDetails.setText( gift.getUsageDetails() );
                usageDetails.setVisibility( View.VISIBLE );
            }
        }
    }

    public final void handleActivityResult( int requestCode ) {
        if ( 1001 == requestCode ) {
            goHome();
        } else if ( 1002 == requestCode ) {
            if ( getActivity() != null ) {
                getActivity().onBackPressed();
            }
        }
    }

    public final void cacheShareImage( final File resource, final String fileName ) {
        AsyncTask.execute( () -> {
            // Runs on a background thread; the fragment may already be detached, in which case
            // nothing is cached.
            if ( getContext() == null ) return;
            File cacheFolder = new File( getContext().getFilesDir(), "share/" );
            if ( !cacheFolder.exists() ) {
                cacheFolder.mkdirs();
            }
            File destinationImage = new File( cacheFolder, fileName );
            try {
                ErrorMessageResolver.copy( new FileInputStream( resource ), new FileOutputStream( destinationImage ) );
                // Set only after a successful copy; share reads it from the UI thread without
                // synchronization.
                sharePath = destinationImage.getAbsolutePath();

            } catch ( FileNotFoundException e ) {
                e.printStackTrace();
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        } );
    }
}
