package com.melveren.oim.kullanici.technicalsupport;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.models.ServicesFaultModel;

import java.util.ArrayList;

import unnamed.ErrorMessageResolver;
import unnamed.FaultDetectionAdapter;
import unnamed.LoadingDialogHelper;
import unnamed.PermissionHelper;
import unnamed.ProblemDetectionRequest;
import unnamed.ProblemDetectionViewModel;
import unnamed.ScreenTracker;

/**
 * Lists detected faults and handles the action codes sent back by each adapter row. It also offers
 * calling the call center, opening package or support pages, and re-running detection.
 */
public class ProblemDetectionDetailFragment extends ProblemDeterminationBaseFragment implements FaultDetectionAdapter.OnItemActionListener {

    // UI
    private View rootView;
    private ProgressDialog loadingDialog;
    private RecyclerView recyclerView;
    private ProblemDetectionViewModel viewModel;
    private ArrayList<ServicesFaultModel> faults = new ArrayList<>();

    /**
     * These codes have to match the integers the adapter reports through onAction. A retry code
     * shares its handler with the matching first-try code.
     */
    private final int ACTION_EXIT = -1;
    private final int ACTION_CALL = 1;
    private final int ACTION_OPEN_SUPPORT = 2;
    private final int ACTION_OPEN_CONTRACT = 3;
    private final int ACTION_OPEN_PACKAGES = 4;
    private final int ACTION_CALL_RETRY = 5;
    private final int ACTION_LOAD_DETECTION = 6;
    private final int ACTION_OPEN_SUPPORT_RETRY = 7;
    private final int ACTION_OPEN_CHANGE = 8;
    private final int ACTION_OPEN_PACKAGES_RETRY = 9;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the initial empty list, and may set it to null if the argument is absent.
            // Later code checks for null before use.
            faults = getArguments().getParcelableArrayList(FaultDetectionSolutionFragment.serviceListKey);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_problem_detection_detail, container, false);
        viewModel = new ViewModelProvider(this).get(ProblemDetectionViewModel.class);
        // Uses this fragment as the ViewModel owner, so the same instance survives configuration
        // changes. It is initialised on every view creation.
        viewModel.init(new ProblemDetectionRequest(requireContext()));
        navigationListener.setSelectedPage(81);
        setupRecyclerView();
        setupAdapter();
        return rootView;
    }

    private void setupRecyclerView() {
        trackEvent(13);
        recyclerView = rootView.findViewById(R.id.recyclerSorunTespit);

        // With no faults, navigates away to page 81. Setup still continues, so the adapter is
        // attached with an empty or missing list.
        if (faults == null || faults.size() == 0)
            navigationListener.openPage(81, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Built once per view and shared by every detection run in observeDetectionResult.
        loadingDialog = LoadingDialogHelper.create(requireContext(), getString(R.string.GENEL_islemyapiliyor), true);
    }

    private void setupAdapter() {

        FaultDetectionAdapter adapter = new FaultDetectionAdapter(this, baseActivity);
        recyclerView.setAdapter(adapter);

        if (faults != null)
            adapter.setItems(faults);

    }

    private void showCallDialog() {

        showConfirmDialog(
                getString(R.string.hat_dondurma_numarali_telefonu_ara),
                getString(R.string.ara_444),
                this::dialCallCenter,
                getString(R.string.vazgec),
                (dialog, which) -> {
                });
    }

    public void dialCallCenter(DialogInterface dialog, int which) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The number comes from a resource, with "5501" as the fallback. ACTION_CALL dials right
        // away, so CALL_PHONE must already be granted; checkCallPermission makes sure of that.
        callIntent.setData(Uri.parse("tel:" + ErrorMessageResolver.resolve(getContext(), R.string.help_and_support_call_center_number_corporate, "5501")));
        startActivity(callIntent);
    }

    private void checkCallPermission() {
        if (PermissionHelper.hasPermission(requireContext(), Manifest.permission.CALL_PHONE)) {
            showCallDialog();
        } else {
            // Request code 2 is matched in both onRequestPermissionsResult and onActivityResult. A
            // settings round trip that returns RESULT_OK re-checks the permission.
            PermissionHelper.requestPermission(this, 2, Manifest.permission.CALL_PHONE, getString(R.string.permission_rationale_phone));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 2)
            checkCallPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // Only the first result is examined because only CALL_PHONE is requested. A denial
            // does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                showCallDialog();
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAction(Integer action) {
        // Auto-unboxing throws if action is null. Codes that are not listed are ignored.
        switch (action) {
            case ACTION_EXIT:
                showExitConfirmation();
                break;
            case ACTION_CALL_RETRY:
            case ACTION_CALL:
                checkCallPermission();
                break;
            case ACTION_OPEN_PACKAGES_RETRY:
            case ACTION_OPEN_PACKAGES:
                navigationListener.openPage(46, null);
                break;
            case ACTION_OPEN_SUPPORT_RETRY:
            case ACTION_OPEN_SUPPORT:
                navigationListener.openPage(85, null);
                break;
            case ACTION_OPEN_CONTRACT:
                Bundle bundle = new Bundle();
                bundle.putBoolean(LineFreezeCancelFragment.ARG_FROM_PROBLEM_DETECTION, true);
                navigationListener.openPage(78, bundle);
                break;
            case ACTION_LOAD_DETECTION:
                observeDetectionResult();
                break;
            case ACTION_OPEN_CHANGE:
                trackEvent(23);
                bundle = new Bundle();
                // Passes the type as an int here, while ProblemDeterminationDetailFragment passes
                // "type" as a String to another page.
                bundle.putInt("type", 0);
                ScreenTracker.getInstance().trackScreen(9);
                navigationListener.openPage(66, bundle);
                // Selects page 66 after opening it, so the selection follows the page that was
                // just opened.
                navigationListener.setSelectedPage(66);
                break;
        }
    }

    private void observeDetectionResult() {
        // Each ACTION_LOAD_DETECTION adds another observer bound to the view lifecycle. Repeated
        // taps can therefore handle one result several times.
        viewModel.getResult().observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case LOADING:
                    loadingDialog.show();

                    break;
                case SUCCESS:
                    loadingDialog.dismiss();
                    // A missing result body counts as unresolved and offers the call-retry dialog.
                    if (result.data != null && result.data.isResolved())
                        showInfoDialog(getString(R.string.hat_dondurma_probleminiz_giderilmistir_message), (dialog, which) -> {
                        });
                    else {
                        showConfirmDialog(getString(R.string.hat_dondurma_probleminiz_giderilememistir_message),
                                getString(R.string.ara_444), this::onRetryClicked, getString(R.string.vazgec),
                                (dialog, which) -> {
                                });
                    }
                    break;
                case ERROR:
                    loadingDialog.dismiss();
                    showError(result.message);
                    break;
            }
        });
    }

    public void onRetryClicked(DialogInterface dialog, int which) {
        checkCallPermission();
    }
}
