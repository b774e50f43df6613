package com.zenmefen.oim.campaign.banaozel.featured;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.campaign.banaozel.list.CampaignListActivity;
import com.zenmefen.oim.campaign2.model.Campaign;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.view.ScratchView;
import com.bumptech.glide.Glide;
import com.obvevex.AveaOIM.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ActivationCallback;
import unnamed.ActivationRequest;
import unnamed.ActivationResult;
import unnamed.ActivationStatus;
import unnamed.ActivationTask;
import unnamed.ActivationTracker;
import unnamed.AnalyticsTracker;
import unnamed.BackPressHandler;
import unnamed.CampaignRepository;
import unnamed.CampaignSource;
import unnamed.CampaignType;
import unnamed.ConnectionType;
import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.EventTracker;
import unnamed.FeaturedCampaignBinding;
import unnamed.FeaturedCampaignViewModel;
import unnamed.ImageLoadCallback;
import unnamed.ImageOptions;
import unnamed.ImageTransition;
import unnamed.ObserverAdapter;
import unnamed.ActionLink;
import unnamed.SessionCompleteListener;
import unnamed.SessionStore;

/**
 * Shows one featured campaign behind a scratch card. Scratching starts the activation request
 * once, and the reveal runs when both the scratch and the activation have finished, whichever ends
 * last.
 */
public class FeaturedCampaignFragment extends BaseFragment implements BackPressHandler {

    private static final String ARG_CAMPAIGN = "campaign";
    private static final String KEY_ACTIVATION_SENT = "activation-sent";
    private static final String KEY_CAMPAIGN_DONE = "campaign-done";
    private static final String AFTER_OVIT_KEY = "after-ovit";

    private static final String DEFAULT_IMAGE_ID = "5301";
    private static final int REQUEST_CODE_SHARE = 1001;
    private static final int REQUEST_CODE_HOME = 1002;

    private Campaign campaign;
    private FeaturedCampaignViewModel viewModel;
    private boolean activationSent = false;
    private String sharedImagePath;
    private FeaturedCampaignBinding binding;
    private ProgressDialog progressDialog;
    private Animatable animatable;
    private boolean afterOvit = false;

    static class ObserverAdapterFactory implements ViewModelProvider.Factory {

        private final CampaignRepository repository;
        private final Campaign campaign;

        ObserverAdapterFactory(CampaignRepository repository, Campaign campaign) {
            this.repository = repository;
            this.campaign = campaign;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <ObserverAdapter extends ViewModel> ObserverAdapter create(@NonNull Class<ObserverAdapter> modelClass) {
            //noinspection unchecked
            return (ObserverAdapter) new FeaturedCampaignViewModel(repository, campaign);
        }
    }

    public static FeaturedCampaignFragment newInstance(Campaign campaign, boolean afterOvit) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CAMPAIGN, campaign);
        args.putBoolean(AFTER_OVIT_KEY, afterOvit);
        FeaturedCampaignFragment fragment = new FeaturedCampaignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Without arguments the campaign stays null and afterOvit stays false.
        if (getArguments() != null) {
            campaign = getArguments().getParcelable(ARG_CAMPAIGN);
            afterOvit = getArguments().getBoolean(AFTER_OVIT_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        CampaignRepository repository = new CampaignRepository(getActivity());
        ObserverAdapterFactory factory = new ObserverAdapterFactory(repository, campaign);

        // The factory passes the repository and campaign into the ViewModel. Because the provider
        // is keyed to this fragment, a recreated view gets the existing ViewModel and the factory
        // is not used again.
        viewModel = new ViewModelProvider(this, factory).get(FeaturedCampaignViewModel.class);

        // Both the initial and the loaded campaign go through onCampaignLoaded. Each emission
        // re-sends the request event and replaces the scratch listener.
        viewModel.getCampaign().observe(getViewLifecycleOwner(), new ObserverAdapter<>(this::onCampaignLoaded));
        viewModel.getUpdatedCampaign().observe(getViewLifecycleOwner(), new ObserverAdapter<>(this::updateCampaign));
        viewModel.getLoadedCampaign().observe(getViewLifecycleOwner(), new ObserverAdapter<>(this::onCampaignLoaded));
        viewModel.getOpenCampaignListEvent().observe(getViewLifecycleOwner(), new ObserverAdapter<>(aVoid -> openCampaignList()));
        viewModel.getCompleteEvent().observe(getViewLifecycleOwner(), new ObserverAdapter<>(aVoid -> onCompleteClicked()));
        viewModel.getBackgroundUrl().observe(getViewLifecycleOwner(), new ObserverAdapter<>(this::loadBackground));
        viewModel.getOpenUrlEvent().observe(getViewLifecycleOwner(), new ObserverAdapter<>(this::openUrl));

        binding = FeaturedCampaignBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        binding.extraLayout.extraLink.setOnClickListener(view -> openExtraLink());
        binding.actionButton.setOnClickListener(view -> viewModel.onActionClicked(null));
        binding.homeButton.setOnClickListener(view -> navigateToMain());
        binding.actionButton.setText(viewModel.getActionText(null));

        // When an extra link arrives, the action button is rebound to pass its URL. Until then the
        // button uses the null-URL handler and text set above.
        SessionStore.getInstance().getExtra().observe(getViewLifecycleOwner(), eligibilityExtra -> {
            if (eligibilityExtra != null) {
                binding.setExtra(eligibilityExtra);
                binding.actionButton.setOnClickListener(view -> viewModel.onActionClicked(eligibilityExtra.getUrl()));
                binding.actionButton.setText(viewModel.getActionText(eligibilityExtra.getUrl()));
            }
        });

        // Restored after the observers are registered. The load callback that could call
        // activateCampaign runs only on a later scratch, so the restored flag is in place before
        // it is checked.
        if (savedInstanceState != null) {
            this.campaignDone = savedInstanceState.getBoolean(KEY_CAMPAIGN_DONE);
            this.activationSent = savedInstanceState.getBoolean(KEY_ACTIVATION_SENT) && this.campaignDone;
        }

        binding.linkText.setPaintFlags(binding.linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sil_supur_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sil_supur_share) {
            shareCampaign();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_ACTIVATION_SENT, activationSent);
        outState.putBoolean(KEY_CAMPAIGN_DONE, campaignDone);
    }

    @Override
    public boolean onBackPressed() {
        if (shouldSendActivation()) {
            ActivationTracker.getInstance().sendActivation();
        }
        // Returning false lets the host carry on with normal back handling; this method only sends
        // activation on the way out.
        return false;
    }

    private void onCampaignLoaded(Campaign campaign) {
        sendEvent(new ActivationRequest(viewModel.activationData));
        trackCampaign(campaign);
        loadShareImage();
        startActivation(campaign);
        SessionStore.getInstance().setCampaign(campaign);
    }

    private void openExtraLink() {
        ActionLink link = binding.getExtra();
        if (link != null) {
            SessionStore.getInstance().openLink((AppCompatActivity) requireActivity(), link.getUrl(), true);
        }
    }

    /**
     * Activation is sent only after the campaign finished successfully. It is then sent when flag
     * "10063" is on, or when the connection is DATA and flag "10085" is on.
     */
    private boolean shouldSendActivation() {
        if (!this.campaignDone) {
            return false;
        }
        return ActivationTracker.getInstance().isEnabled("10063")
                || (viewModel.campaign.getConnectionType() == ConnectionType.DATA
                && ActivationTracker.getInstance().isEnabled("10085"));
    }

    private void openUrl(String url) {
        Context context = getContext();
        if (context == null) return;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // A chooser with no title; any failure to launch is logged and otherwise ignored.
            Intent chooser = Intent.createChooser(intent, null);
            context.startActivity(chooser);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    private void loadShareImage() {
        Uri imageUri = Uri.parse(ErrorMessageResolver.getString(getContext(), R.string.featured_campaign_image_url, DEFAULT_IMAGE_ID));
        // Cancels any earlier request from this fragment before downloading the share image as a
        // file.
        Glide.with(this)
                .cancelAll()
                .asInterface(imageUri)
                .asBinder(new ImageLoadCallback<File>() {
                    @Override
                    public void onResourceReady(@NonNull File file, @Nullable ImageTransition<? super File> transition) {
                        saveShareImage(file, imageUri.getLastPathSegment());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void saveShareImage(File imageFile, String fileName) {
        // Copies the file off the main thread. If the fragment has already lost its context, no
        // copy is made and sharedImagePath stays as it was.
        AsyncTask.execute(() -> {
            Context context = getContext();
            if (context == null) {
                return;
            }

            // The image is copied into the app's files directory under "share/", so FileProvider
            // can hand out a URI for it.
            File shareDir = new File(context.getFilesDir(), "share/");
            if (!shareDir.exists()) {
                shareDir.mkdirs();
            }

            File shareFile = new File(shareDir, fileName);
            try {
                ErrorMessageResolver.copy(new FileInputStream(imageFile), new FileOutputStream(shareFile));
                // Set only after a successful copy. Until then the share intent goes out with text
                // alone.
                sharedImagePath = shareFile.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        });
    }

    public void shareCampaign() {
        trackShareEvent();

        String title = ErrorMessageResolver.getString(getContext(), R.string.campaign_share_title, "50007");
        String content = ErrorMessageResolver.getString(getContext(), R.string.campaign_share_content, "50008");

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Attaches the image only when the copy has completed. The read-permission flag lets the
        // receiving app open the content URI.
        if (sharedImagePath != null && getContext() != null) {
            Uri uriForFile = FileProvider.getUriForFile(getContext(), "com.obvevex.AveaOIM.file.provider", new File(sharedImagePath));
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        }

        if (getContext() != null) {
            startActivity(Intent.createChooser(intent, "Şununla Paylaş:"));
        }
    }

    private void trackShareEvent() {
        EventTracker.trackShare(getContext(),
                viewModel.campaign.getId(),
                "99",
                viewModel.campaign.getName(),
                "1"
        );
    }

    private void startActivation(Campaign campaign) {
        trackScreen("SS-Görüntüle");
        binding.scratchView.setCompletionListener(new ScratchView.CompletionListener() {
            @Override
            public void onScratchStarted() {
                activateCampaign(campaign);
            }

            @Override
            public void onScratchEnded() {
                // Both flags are required: a scratch that ends before the activation finishes must
                // not reveal anything yet.
                if (activationSent && campaignDone) {
                    fadeOutAndStartAnimation();
                }
            }

            // Completing the scratch before activation succeeds shows a blocking progress dialog.
            // onSuccess or onFailure dismisses it later.
            @Override
            public void onScratchCompleted() {
                if (!campaignDone) {
                    progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.loading));
                } else {
                    fadeOutAndStartAnimation();
                }
            }
        });
    }

    private void loadBackground(String background) {
        Glide.with(this)
                .load(background)
                .onTransact(ImageOptions.DEFAULT)
                .asBinder(new ImageLoadCallback<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                        binding.backgroundImage.setImageDrawable(resource);
                        binding.revealImage.setImageDrawable(resource);
                        // An animated background is kept so it can be started at reveal time
                        // rather than on load.
                        if (resource instanceof Animatable) {
                            animatable = (Animatable) resource;
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void trackCampaign(Campaign campaign) {
        EventTracker.trackCampaign(getContext(),
                campaign.getId(),
                campaign.getName(),
                campaign.getCategory()
        );
    }

    private void activateCampaign(Campaign campaign) {
        if (this.activationSent) {
            return;
        }

        AnalyticsTracker.trackEvent("a28vz4");

        ActivationTask activationTask = new ActivationTask(getContext(), campaign, afterOvit);
        activationTask.start(new ActivationCallback() {
            @Override
            public void onSuccess(boolean sendFallback) {
                // The session copy is updated even when the fragment is detached; only UI work is
                // guarded by isAdded().
                updateCampaign(campaign);
                if (isAdded()) {
                    campaignDone = true;
                    // A non-null dialog means the user already finished scratching while this
                    // request was running, so the reveal was held back and has to start here. If
                    // the scratch is not yet complete, onScratchCompleted triggers the reveal
                    // instead.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        fadeOutAndStartAnimation();
                    }
                }
                sendEvent(new ActivationResult(ActivationStatus.SUCCESS, campaign.getSuccessMessage()));
            }

            @Override
            public void onFailure() {
                ErrorLogger.logError("Campaign could not be completed!");
                if (isAdded()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    OimAlertDialog.builder()
                            .setMessage(R.string.errormessage)
                            .setPositiveButton(R.string.tamam, () -> requireBaseActivity().finish())
                            .setCancelable(false)
                            .show(getActivity());
                }
                sendEvent(new ActivationResult(ActivationStatus.FAIL));
            }
        });

        // Set right after start() returns, not in the callbacks, so further scratch events return
        // early while the request is still running. Moving it into a callback would let a fast
        // second scratch start a second activation.
        this.activationSent = true;
    }

    private void fadeOutAndStartAnimation() {
        binding.scratchOverlay.animate()
                .alpha(0f)
                .setDuration(300)
                .start();

        // The 310 ms delay is just over the 300 ms fade, so the reveal and animation start after
        // the overlay is fully transparent. The fade and the delay have to change together.
        binding.scratchOverlay.postDelayed(() -> {
            viewModel.reveal(binding.getExtra());
            if (animatable != null) {
                animatable.start();
            }
        }, 310);
    }

    private void updateCampaign(Campaign campaign) {
        SessionStore.getInstance().updateCampaign(campaign);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode);
    }

    /**
     * A share result goes back to the main screen. A home result triggers the activity's own back
     * handling when one is attached. Other request codes are ignored.
     */
    private void handleActivityResult(int requestCode) {
        if (REQUEST_CODE_SHARE == requestCode) {
            navigateToMain();
        } else if (REQUEST_CODE_HOME == requestCode) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    private void onCompleteClicked() {
        if (shouldSendActivation()) {
            ActivationTracker.getInstance().sendActivation();
        }
        navigateToMain();
        sendEvent(new SessionCompleteListener());
    }

    private void navigateToMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the screens above
        // it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (getContext() != null) {
            getContext().startActivity(intent);
        }
    }

    private void openCampaignList() {
        CampaignListActivity.start(requireContext(), CampaignType.BEST_TARIFF, CampaignSource.FeaturedCampaign);
    }

    /**
     * Set only by a successful activation while the fragment is attached. It is saved in
     * instance state, and activationSent is restored as true only when this is restored as true.
     */
    protected boolean campaignDone = false;
}
