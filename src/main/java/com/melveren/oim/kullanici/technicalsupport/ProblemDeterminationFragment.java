package com.melveren.oim.kullanici.technicalsupport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmefen.oim.models.ProblemDetectionModel;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.ErrorMessageResolver;
import unnamed.ProblemAdapter;
import unnamed.ProblemDeterminationViewModel;
import unnamed.ProblemDeterminationViewModelFactory;
import unnamed.ProblemType;
import unnamed.ErrorDialogHelper;
import unnamed.DialogUtils;
import unnamed.ConnectionProblemEvent;
import unnamed.InternetProblemEvent;
import unnamed.DisruptedProblemEvent;
import unnamed.PingProblemEvent;
import unnamed.NoLightProblemEvent;
import unnamed.FaultResultEvent;
import unnamed.ProgressStatus;
import unnamed.TrackingManager;

/**
 * Shows six problem tiles; a tile starts either a speed test followed by timed polling, or a
 * single problem query followed by a detail lookup, and every result path passes through
 * stopPolling to reset state.
 */
public class ProblemDeterminationFragment extends ProblemDeterminationBaseFragment {

    private RecyclerView recyclerView;
    Handler pollHandler;
    private Timer pollTimer;
    private int pollIntervalMs;
    int elapsedTicks = 0;
    private int maxWaitMs = 0;

    private ProgressDialog progressDialog;
    private View rootView;
    private ProblemDeterminationViewModel viewModel;
    private int selectedPosition;
    private AlertDialog loadingDialog;
    private int problemIconRes;
    private LottieAnimationView loadingAnimation;
    private boolean hasResult = false;
    /**
     * These indices must match the order of buildProblemList, because the adapter reports the
     * clicked position and the switch below dispatches on it.
     */
    private final int SPEED_ISSUE = 0;
    private final int CONNECTION_ISSUE = 1;
    private final int PAGE_ISSUE = 2;
    private final int HOME_ISSUE = 3;
    private final int DSL_LIGHT_ISSUE = 4;
    private final int PING_ISSUE = 5;
    private String searchId = "";
    private String problemTitle = "";
    private String problemMessage = "";
    /**
     * Lets only one dialog or navigation appear per tile tap; each tap resets it to true and the
     * first shown result sets it to false.
     */
    private boolean canShow = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenRouter.trackScreen(84);
        rootView = inflater.inflate(R.layout.fragment_problem_determination, container, false);
        bindViews();
        initViewModel();
        return rootView;
    }

    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.recyclerProblemTespit);
        progressDialog = DialogUtils.showProgress(requireContext(), getString(R.string.loading), true);
        setupRecycler();
        initLoadingDialog();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ProblemDeterminationViewModel.class);
        ProblemDeterminationViewModelFactory factory = new ProblemDeterminationViewModelFactory(requireContext());
        viewModel.init(factory);
        // Both values come as seconds and are stored in milliseconds; for example, "60" gives
        // 60000. Text that is not a number makes parseInt throw here.
        maxWaitMs = Integer.parseInt(ErrorMessageResolver.resolve(requireContext(), R.string.fault_detection_max_second, "133998")) * 1000;
        // Used as the divisor in checkPollStatus and as the Timer period, so a value of zero makes
        // the division fail there.
        pollIntervalMs = Integer.parseInt(ErrorMessageResolver.resolve(requireContext(), R.string.fault_detection_default_period_value, "133997")) * 1000;
    }

    private void initLoadingDialog() {
        loadingDialog = new AlertDialog.Builder(requireContext()).create();
        loadingDialog.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_fault_detection_pre_control, null ,false);
        AppCompatTextView txtMessage = dialogView.findViewById(R.id.txtMessage);
        loadingAnimation = dialogView.findViewById(R.id.loadingLottie);
        setAnimationVisible(false);
        txtMessage.setText(R.string.fault_detection_hat_degerleriniz_kontrol_ediliyor);
        loadingDialog.setView(dialogView);
    }

    private void setupRecycler() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        ProblemAdapter adapter = new ProblemAdapter(position -> {
            selectedPosition = position;
            // Reset before each observe call so the new selection can show its own result even if
            // an earlier one already showed a dialog.
            canShow = true;
            switch (position) {
                case SPEED_ISSUE:
                    problemIconRes = R.drawable.ic_hiz_dusuk;
                    problemTitle = getString(R.string.internet_hizim_dusuk);
                    observeSpeedTest();
                    break;
                case CONNECTION_ISSUE:
                    problemTitle = getString(R.string.kablolu_kablosuz_baglanti_sorunu);
                    problemMessage = getString(R.string.kablolu_kablosuz_baglanti_sorunu_message);
                    problemIconRes = R.drawable.ic_kablolu_kablosuz_baglanti_sorunu;
                    observeProblem(ProblemType.CONNECTION_PROBLEM);
                    break;
                case PAGE_ISSUE:
                    problemTitle = getString(R.string.sayfa_acilmama);
                    // The speed branch leaves problemMessage as set by the previous tap; its
                    // dialogs show their own messages.
                    problemMessage = getString(R.string.sayfa_acilmama_message);
                    problemIconRes = R.drawable.ic_sayfa_acilmama;
                    observeProblem(ProblemType.INTERNET_PROBLEM);
                    break;
                case HOME_ISSUE:
                    problemTitle = getString(R.string.ev_ici_kopma);
                    problemMessage = getString(R.string.ev_ici_kopma_message);
                    problemIconRes = R.drawable.ic_ev_ici_kopma;
                    observeProblem(ProblemType.DISRUPTED_PROBLEM);
                    break;
                case DSL_LIGHT_ISSUE:
                    problemTitle = getString(R.string.dsl_isigi_yanmiyor);
                    problemMessage = getString(R.string.dsl_isigi_yanmiyor_message);
                    problemIconRes = R.drawable.ic_dsl_isigi_yanmiyor;
                    observeProblem(ProblemType.NO_LIGHT_PROBLEM);
                    break;
                case PING_ISSUE:
                    problemTitle = getString(R.string.ping_sorunu);
                    problemMessage = getString(R.string.ping_sorunu_message);
                    problemIconRes = R.drawable.ic_ping_sorunu;
                    observeProblem(ProblemType.PING_PROBLEM);
                    break;
            }
        });
        adapter.setItems(buildProblemList());
        recyclerView.setAdapter(adapter);
    }

    private void setAnimationVisible(Boolean visible){
        if (visible)
            loadingAnimation.setVisibility(View.VISIBLE);
        else
            loadingAnimation.setVisibility(View.GONE);
    }

    /**
     * The order here defines the positions handled by the constants SPEED_ISSUE through
     * PING_ISSUE.
     */
    private List<ProblemDetectionModel> buildProblemList() {
        List<ProblemDetectionModel> adapterItems = new ArrayList<>();
        adapterItems.add(new ProblemDetectionModel(R.drawable.ic_hiz_dusuk, getString(R.string.internet_hizim_dusuk)));
        adapterItems.add(new ProblemDetectionModel(R.drawable.ic_kablolu_kablosuz_baglanti_sorunu, getString(R.string.kablolu_kablosuz_baglanti_sorunu)));
        adapterItems.add(new ProblemDetectionModel(R.drawable.ic_sayfa_acilmama, getString(R.string.sayfa_acilmama)));
        adapterItems.add(new ProblemDetectionModel(R.drawable.ic_ev_ici_kopma, getString(R.string.ev_ici_kopma)));
        adapterItems.add(new ProblemDetectionModel(R.drawable.ic_dsl_isigi_yanmiyor, getString(R.string.dsl_isigi_yanmiyor)));
        adapterItems.add(new ProblemDetectionModel(R.drawable.ic_ping_sorunu, getString(R.string.ping_sorunu)));
        return adapterItems;
    }

    private void startPolling() {
        // Handler() with no argument binds to the current thread's looper, so this must run on the
        // main thread; the posted ticks then update fields on that thread rather than the Timer
        // thread.
        pollHandler = new Handler();
        pollTimer = new Timer();
        requireActivity().runOnUiThread(this::schedulePoll);
    }

    public void schedulePoll() {
        ProblemPollTask task = new ProblemPollTask(this);
        // Runs the first tick at once and then one tick every pollIntervalMs.
        pollTimer.schedule(task, 0, pollIntervalMs);
    }

    final void checkPollStatus() {
        // Integer division; for example, 60000 / 5000 gives 12 attempts. With <= the fault query
        // runs 13 times before the timeout branch.
        long maxAttempts = maxWaitMs / pollIntervalMs;
        if (elapsedTicks <= maxAttempts) {
            observeFault(searchId);
        } else {
            // hasResult is set only by a successful fault response, so the generic error appears
            // only when none arrived.
            if (!hasResult) {
                informUser(getString(R.string.errormessage));
            }
            stopPolling();
        }
    }

    private void stopPolling(){
        // Resets tick count and result flag so the next speed test starts counting from zero.
        elapsedTicks = 0;
        hasResult = false;
        if (loadingDialog.isShowing() && loadingDialog != null)
            loadingDialog.dismiss();
        // Timer.cancel stops future ticks; a tick already posted to the handler may still run
        // after this.
        if (pollTimer != null)
            pollTimer.cancel();
        // Cleared so ProblemPollTask stops posting if it fires once more before cancellation takes
        // effect.
        pollHandler = null;
        pollTimer = null;
        setAnimationVisible(false);
    }

    // Hız testi dışındaki problem işlemi.
    private void observeProblem(ProblemType problemType) {
        viewModel.getProblemResult(problemType).observe(getViewLifecycleOwner(), response -> {
            switch (response.status) {
                case LOADING:
                    progressDialog.show();
                    break;

                case SUCCESS:
                    trackProblem(problemType, ProgressStatus.SUCCESS.getValue());
                    progressDialog.dismiss();
                    // Also closes any speed-test poll that is still running.
                    stopPolling();
                    if (response.data != null)
                        searchId = response.data.getSearchId();
                    observeDetail(searchId, problemType);
                    break;

                case ERROR:
                    trackProblem(problemType, ProgressStatus.FAIL.getValue());
                    progressDialog.dismiss();
                    stopPolling();
                    if (canShow) {
                        canShow = false;
                        ErrorDialogHelper.showErrorDialog(problemTitle, problemMessage, false, requireContext(),
                                ErrorDialogHelper.DIALOG_MAIN, null);
                    }
                    break;
            }
        });
    }

    private void trackProblem(ProblemType problemType, String status) {
        switch (problemType) {
            case CONNECTION_PROBLEM:
                TrackingManager.getTracker().track(new ConnectionProblemEvent(status));
                break;
            case INTERNET_PROBLEM:
                TrackingManager.getTracker().track(new InternetProblemEvent(status));
                break;
            case DISRUPTED_PROBLEM:
                TrackingManager.getTracker().track(new DisruptedProblemEvent(status));
                break;
            case PING_PROBLEM:
                TrackingManager.getTracker().track(new PingProblemEvent(status));
                break;
            case NO_LIGHT_PROBLEM:
                TrackingManager.getTracker().track(new NoLightProblemEvent(status));
                break;
        }
    }

    // Hata diyaloğundaki buton tıklaması: 444 seçilirse arama ekranı açılır.
    private final Handler messageHandler = new Handler(message -> {
        Bundle callbackBundle = message.getData();
        String value = callbackBundle.getString("click_action");
        // Compares against the button text the dialog sends back under "click_action".
        if (value != null && value.equals(getString(R.string.ara_444))) {
            observeLoading("444_Ara");
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // The number comes from the resolver, with the resource string as its fallback.
            callIntent.setData(Uri.parse("tel:" + ErrorMessageResolver.resolve(getContext(), R.string.help_and_support_call_center_number_corporate, "5501")));
            startActivity(callIntent);
        } else
            observeLoading(getString(R.string.AlertDialog_OKButton_melveren));
        return true;
    });

    // Popup problem detail(sorunu çözdürme) işlemi.
    private void observeDetail(String searchId, ProblemType problemType) {
        viewModel.getDetailResult(searchId, problemType).observe(getViewLifecycleOwner(), response -> {
            switch (response.status) {
                case LOADING:
                    progressDialog.show();
                    break;

                case SUCCESS:
                    progressDialog.dismiss();
                    stopPolling();
                    if (canShow) {
                        canShow = false;
                        Bundle navBundle = new Bundle();
                        navBundle.putString("problem_determination_detail_title", problemTitle);
                        if (response.data != null)
                            navBundle.putString("problem_determination_detail_text", response.data.getDetailText());
                        navBundle.putInt("problem_determination_detail_image", problemIconRes);
                        ScreenRouter.navigate(93, navBundle);
                    }
                    break;

                case ERROR:
                    progressDialog.dismiss();
                    stopPolling();
                    if (canShow) {
                        canShow = false;
                        // For these two tiles a plain alert with no button handler is shown; other
                        // tiles get the dialog whose button reaches messageHandler.
                        if (selectedPosition == PAGE_ISSUE || selectedPosition == PING_ISSUE)
                            ErrorDialogHelper.showAlert(problemMessage, requireContext(), ErrorDialogHelper.DIALOG_TERTIARY, null);
                        else
                            ErrorDialogHelper.showErrorDialog(problemTitle, problemMessage, false, requireContext(),
                                    ErrorDialogHelper.DIALOG_SECONDARY, messageHandler);
                    }
                    break;
            }
        });
    }

    // Hız testi başlatma işlemi.
    private void observeSpeedTest() {
        viewModel.getSpeedResult().observe(getViewLifecycleOwner(), response -> {
            switch (response.status) {
                case LOADING:
                    setAnimationVisible(true);
                    loadingDialog.show();
                    break;

                case SUCCESS:
                    if (response.data != null)
                        searchId = response.data.getSearchId();
                    // Polling starts only after the speed test returns a searchId, because each
                    // tick queries the fault result for it.
                    startPolling();
                    break;

                case ERROR:
                    // Without stopPolling the loading dialog shown during LOADING would stay open.
                    stopPolling();
                    break;
            }
        });
    }

    // Hız testi polling işlemi.
    private void observeFault(String searchId) {
        // Each tick calls this and adds a new observer to the LiveData returned for searchId.
        viewModel.getFaultResult(searchId).observe(getViewLifecycleOwner(), response -> {
            switch (response.status) {

                case SUCCESS:
                    // Set before stopPolling; stopPolling clears it again, so it only affects a
                    // checkPollStatus call that is already in progress.
                    hasResult = true;
                    stopPolling();
                    if (response.data != null) {
                        if (response.data.isMessageOnly()) {
                            if (canShow) {
                                TrackingManager.getTracker().track(new FaultResultEvent(ProgressStatus.SUCCESS));
                                canShow = false;
                                informUser(response.data.getMessage());
                            }
                        } else if (canShow) {
                            canShow = false;
                            Bundle navBundle = new Bundle();
                            navBundle.putString("problem_determination_detail_title", problemTitle);
                            navBundle.putString("problem_determination_detail_text", response.data.getMessage());
                            navBundle.putInt("problem_determination_detail_image", problemIconRes);
                            // Button type 2 is passed only on the speed-test path; the detail
                            // screen from observeDetail gets no button type.
                            navBundle.putInt("problem_determination_detail_button_type", 2);
                            navBundle.putString("problem_determination_detail_speed_type", response.data.getSpeedType());
                            ScreenRouter.navigate(93, navBundle);
                        }
                    }
                    break;

                case ERROR:
                    // Errors during the allowed window are ignored so polling keeps retrying; only
                    // after the last tick is an error reported.
                    if (elapsedTicks > (maxWaitMs / pollIntervalMs)) {
                        TrackingManager.getTracker().track(new FaultResultEvent(ProgressStatus.FAIL));
                        stopPolling();
                        if (canShow) {
                            canShow = false;
                            informUser(response.message);
                        }
                    }
                    break;
            }
        });
    }

    // Diyalogda seçilen aksiyonun işlenmesi.
    private void observeLoading(String url) {
        // The chosen dialog action is sent together with the current searchId.
        viewModel.getProgressResult(url, searchId).observe(getViewLifecycleOwner(), response -> {
            switch (response.status) {
                case LOADING:
                    progressDialog.show();
                    break;

                case SUCCESS:
                case ERROR:
                    progressDialog.dismiss();
                    break;
            }
        });
    }
}
