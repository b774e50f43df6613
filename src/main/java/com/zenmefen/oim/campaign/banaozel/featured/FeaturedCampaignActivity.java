package com.zenmefen.oim.campaign.banaozel.featured;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.campaign2.model.Campaign;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.faturalarim.smsfatura.SmsInvoiceOfferActivity;
import com.zenmefen.oim.ovit.OvitTeklifiActivity;
import com.obvevex.AveaOIM.R;

import java.util.Locale;

import unnamed.CampaignResolver;
import unnamed.ErrorMessageResolver;
import unnamed.ResultObservable;

public class FeaturedCampaignActivity extends BaseActivity {

    private static final String EXTRA_CAMPAIGN = "data";
    /**
     * Static, so a success survives this activity being finished and restarted; reset() must be
     * called to show the intro flow again.
     */
    private static boolean campaignSucceeded;

    public static void start(final Context context, final Campaign campaign) {
        final Intent intent = new Intent(context, FeaturedCampaignActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN, campaign);
        context.startActivity(intent);
    }

    public static void reset() {
        campaignSucceeded = false;
    }

    private Campaign campaign;
    private final CampaignResolver resolver = new CampaignResolver();
    private VideoView videoView;
    private Toolbar toolbar;
    private ResultObservable<CampaignResolver.Result> resultObservable;

    private boolean ovitPending;
    private boolean smsPending;
    /**
     * Passed to FeaturedCampaignFragment so it knows the ovit offer has already appeared in this
     * instance.
     */
    private boolean ovitShown = false;
    private String pendingMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_campaing);
        readCampaign();
        videoView = findViewById(R.id.campaign_video_view);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        hideSystemUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A campaign that already succeeded or was joined skips the video and resolver and goes
        // straight to its content.
        if (campaignSucceeded || campaign.isParticipated()) {
            showContent();
        } else {
            startLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started from here that comes back cancelled, such as the ovit or SMS offer,
        // closes this campaign as well.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onStop() {
        stopVideo();
        // Observers are dropped on stop so a late result cannot touch views or start screens while
        // in the background; onResume resolves again.
        if (resultObservable != null) {
            resultObservable.deleteObservers();
        }
        super.onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        toolbar.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        }
    }

    private void showSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar));
        }
    }

    private void setupVideo() {
        videoView.setVisibility(View.VISIBLE);
        videoView.requestFocus();
        videoView.setOnPreparedListener(mp -> {
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mp.start();
        });
        // The video loops until the resolver has decided; each outcome is acted on only when a
        // loop ends, so the clip always finishes before moving on.
        videoView.setOnCompletionListener(mp -> {
            if (campaignSucceeded) {
                showContent();
            } else if (ovitPending) {
                showOvitOffer();
                ovitPending = false;
            } else if (smsPending) {
                // Reads the message from the observable's current value, so resultObservable must
                // still hold the smsInvoice result here.
                openSmsInvoice(resultObservable.getValue().getMessage());
                smsPending = false;
            } else if (pendingMessage != null) {
                // pendingMessage is not cleared, so later completions do not fire because
                // stopVideo removes this listener first.
                showMessageFragment(pendingMessage);
            } else {
                videoView.start();
            }
        });
        // Video bundled as a raw resource, addressed by its resource id
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.campaign_final);
        videoView.setVideoURI(video);
    }

    private void stopVideo() {
        videoView.stopPlayback();
        videoView.setOnPreparedListener(null);
        videoView.setOnCompletionListener(null);
        videoView.setVisibility(View.GONE);
    }

    private void startLoading() {
        setupVideo();
        observeResult();
    }

    private void observeResult() {
        // Prevents a second observer from being stacked on each resume.
        if (resultObservable != null) {
            resultObservable.deleteObservers();
        }
        resultObservable = resolver.resolve(this);
        resultObservable.addObserver((o, arg) -> {
            CampaignResolver.Result result = ((ResultObservable<CampaignResolver.Result>) o).getValue();
            // Each new result overrides any message still waiting from an earlier one.
            pendingMessage = null;
            if (result == CampaignResolver.Result.success) {
                // Only the flag is set; the switch to content happens at the next video
                // completion.
                campaignSucceeded = true;
            } else if (result == null || result == CampaignResolver.Result.none) {
                showError();
            } else if (result == CampaignResolver.Result.ovit) {
                onOvitResult();
            } else if (result == CampaignResolver.Result.smsInvoice) {
                onSmsResult();
            } else {
                setPendingMessage(result.getMessage());
            }
        });
    }

    private void showError() {
        OimAlertDialog.builder().setMessage(R.string.errormessage)
                .setPositiveButton(R.string.tamam, this::finish)
                .setCancelable(false)
                .show(this);
    }

    private void onOvitResult() {
        ovitPending = true;
    }

    private void onSmsResult() {
        smsPending = true;
    }

    private void showOvitOffer() {
        ovitShown = true;
        final String title = ErrorMessageResolver.resolve(this,R.string.featured_campaign_ovit_content, "50001");
        // Turkish locale so dotted and dotless i upper-case correctly in the button labels.
        final String positive = getString(R.string.onay).toUpperCase(new Locale("tr"));
        final String negative = getString(R.string.btn_ignore).toUpperCase(new Locale("tr"));
        final int background = R.drawable.ovit_featured_campaign_bg;
        final String content = ErrorMessageResolver.resolve(this,R.string.featured_campaign_ovit_subcontent, "5055");
        OvitTeklifiActivity.start(this, title, content, positive, negative, background, false, true);
    }

    private void openSmsInvoice(String message) {
        SmsInvoiceOfferActivity.start(this, message);
    }

    private void setPendingMessage(String message) {
        pendingMessage = message;
    }

    private void showMessageFragment(String message) {
        stopVideo();
        showSystemUi();
        FeaturedCampaignMessageFragment fragment = FeaturedCampaignMessageFragment.newInstance(message);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    private void showContent() {
        stopVideo();
        showSystemUi();
        // Does nothing if a fragment is already shown, so repeated resumes do not replace it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            if (!campaign.isParticipated()) {
                // Hides the video in the content view even though stopVideo already hid it.
                videoView.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, FeaturedCampaignFragment.newInstance(campaign, ovitShown))
                        .commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, FeaturedCampaignResultFragment.newInstance(campaign))
                        .commitAllowingStateLoss();
            }
        }
    }

    private void readCampaign() {
        final Intent intent = getIntent();
        campaign = intent.getParcelableExtra(EXTRA_CAMPAIGN);
    }

}
