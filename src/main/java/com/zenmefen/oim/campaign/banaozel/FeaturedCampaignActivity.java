package com.zenmefen.oim.campaign.banaozel;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.faturalarim.smsfatura.SmsInvoiceOfferActivity;
import com.zenmefen.oim.ovit.OvitTeklifiActivity;
import com.obvevex.AveaOIM.R;

import java.util.Locale;

import unnamed.CampaignModel;
import unnamed.DialogHelper;
import unnamed.ErrorMessageResolver;
import unnamed.StateManager;
import unnamed.StateObservable;

public class FeaturedCampaignActivity extends BaseActivity {
    /**
     * Static, so it outlives this activity instance; it stays true until resetSuccess is called,
     * and a new instance would skip straight to content when the video ends.
     */
    public static boolean campaignSuccess;
    public VideoView videoView;
    public CampaignModel campaign;
    public String pendingMessage;
    public boolean ovitPending;
    public boolean smsInvoicePending;
    public Toolbar toolbar;
    public final StateManager stateManager = new StateManager();
    public StateObservable<StateManager.State> stateObservable;
    public boolean ovitShown = false;

    public final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        toolbar.setVisibility( View.GONE );

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            getWindow().setStatusBarColor( getResources().getColor( R.color.transparent ) );
        }
    }

    public final void showSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility( 0 );
        toolbar.setVisibility( View.VISIBLE );

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            getWindow().setStatusBarColor( getResources().getColor( R.color.status_bar ) );
        }
    }

    /**
     * Drops observers from a previous stateObservable first, so repeated onResume calls do not
     * stack listeners on the old observable.
     */
    public final void observeState() {
        if ( stateObservable != null ) {
            stateObservable.deleteObservers();
        }

        stateObservable = stateManager.observe( this );
        stateObservable.addObserver( ( o, arg ) -> {
            StateManager.State state = ( (StateObservable<StateManager.State>) o ).getValue();
            // Cleared on every state change so a message from an earlier state is never shown
            // after a newer state arrives.
            pendingMessage = null;

            if ( state == StateManager.State.success ) {
                campaignSuccess = true;
            } else if ( state == null || state == StateManager.State.none ) {
                showError();
            } else if ( state == StateManager.State.ovit ) {
                markOvitPending();
            } else if ( state == StateManager.State.smsInvoice ) {
                markSmsInvoicePending();
            } else {
                setPendingMessage( state.getMessage() );
            }
        } );
    }

    public final void markSmsInvoicePending() {
        smsInvoicePending = true;
    }

    public final void markOvitPending() {
        ovitPending = true;
    }

    public final void setupVideo() {
        String path = "android.resource://" + getPackageName() + "/" + R.raw.campaign_final;
        videoView.setVisibility( View.VISIBLE );
        videoView.requestFocus();
        videoView.setOnPreparedListener( mediaPlayer -> {
            mediaPlayer.setVideoScalingMode( MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING );
            mediaPlayer.start();
        } );
        // The video loops by restarting itself until some state is known; the order of checks sets
        // priority: success, then ovit, then SMS invoice, then a plain message.
        videoView.setOnCompletionListener( mediaPlayer -> {
            if ( campaignSuccess ) {
                showContent();
            } else if ( ovitPending ) {
                showOvitDialog();
                // Reset after showing so a later completion does not reopen the ovit screen.
                ovitPending = false;
            } else if( smsInvoicePending ) {
                // Reads the message from the observable's current value, which assumes the state
                // is still the SMS invoice state when playback ends.
                openSmsInvoice( stateObservable.getValue().getMessage() );
                smsInvoicePending = false;
            } else if ( pendingMessage != null ) {
                showMessage( pendingMessage );
            } else {
                videoView.start();
            }
        } );
        videoView.setVideoURI( Uri.parse( path ) );
    }

    public final void stopVideo() {
        videoView.stopPlayback();
        videoView.setOnPreparedListener( null );
        videoView.setOnCompletionListener( null );
        videoView.setVisibility( View.GONE );
    }

    public final void startFlow() {
        setupVideo();
        observeState();
    }

    /**
     * Called both from video completion and directly from onResume for completed campaigns.
     */
    public final void showContent() {
        stopVideo();
        showSystemUi();

        // The container check keeps a resumed activity from replacing a fragment already shown.
        if ( getSupportFragmentManager().findFragmentById( R.id.fragment_container ) == null ) { // Make Fragment transition only once.

            if ( !campaign.isCompleted() ) { // Go to main flow.
                videoView.setVisibility( View.GONE );
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // ovitShown tells the fragment whether the gift request follows the ovit offer.
                ft.replace( R.id.fragment_container, FeaturedCampaignFragment.newInstance( campaign, ovitShown ) );
                // State-loss commits are used because this can run from a media callback after
                // onSaveInstanceState.
                ft.commitAllowingStateLoss();
            } else { // Campaign is already completed, show results to user.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace( R.id.fragment_container,
                        FeaturedCampaignResultFragment.createFromCampaign( campaign ) );
                ft.commitAllowingStateLoss();
            }
        }
    }


    public final void setPendingMessage( String message ) {
        this.pendingMessage = message;
    }

    public final void readCampaign() {
        campaign = getIntent().getParcelableExtra( "data" );
    }

    public final void showError() {
        DialogHelper.showDialog( this, "", getString( R.string.errormessage ), false, getString( R.string.tamam ), finishHandler );
    }

    public final void showMessage( String message ) {
        stopVideo();
        showSystemUi();
        FeaturedCampaignMessageFragment fragment = FeaturedCampaignMessageFragment.newInstance( message );
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace( R.id.fragment_container, fragment );
        ft.commitAllowingStateLoss();
    }

    public final void showOvitDialog() {
        ovitShown = true;
        String content = ErrorMessageResolver.getString( this, R.string.featured_campaign_ovit_content, "50001" );
        String yesText = getString( R.string.onay ).toUpperCase( new Locale( "tr" ) );
        String noText = getString( R.string.btn_ignore ).toUpperCase( new Locale( "tr" ) );

        OvitTeklifiActivity.startForResult( this, content, getString( R.string.featured_campaign_ovit_subcontent ),
                yesText, noText, R.drawable.ovit_featured_campaign_bg, false, true );
    }

    public final void openSmsInvoice( final String message ) {
        SmsInvoiceOfferActivity.startForResult( this, message );
    }


    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Any cancelled result from a launched screen, such as the ovit or SMS invoice offer,
        // closes this activity.
        if ( resultCode == RESULT_CANCELED ) {
            finish();
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_featured_campaing );
        readCampaign();

        videoView = findViewById( R.id.campaign_video_view );
        toolbar = findViewById( R.id.toolbar );
        toolbar.setNavigationOnClickListener( view -> onBackPressed() );
        hideSystemUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completed campaigns, or a screen whose content or message is already shown, skip the
        // video and state observation entirely.
        if ( campaign.isCompleted()
                || getSupportFragmentManager().findFragmentById( R.id.fragment_container ) != null ) {
            showContent();
        } else {
            startFlow();
        }
    }

    @Override
    public void onStop() {
        // Stops playback and removes listeners so no completion callback runs while stopped; the
        // flow restarts from onResume.
        stopVideo();

        if ( stateObservable != null ) {
            stateObservable.deleteObservers();
        }

        super.onStop();
    }

    public static void start( Context context, final CampaignModel camp ) {
        Intent intent = new Intent( context, FeaturedCampaignActivity.class );
        intent.putExtra( "data", camp );
        context.startActivity( intent );
    }

    public static void resetSuccess() {
        campaignSuccess = false;
    }
}
