package com.norroto.lead.application.lead;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.dialog.list.SimpleListFragmentDialog;
import com.norroto.capture.CaptureDataHolder;
import com.norroto.lead.LeadDataHolder;
import com.norroto.lead.common.base.LeadBaseFragment;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AppComponent;
import unnamed.CaptureManager;
import unnamed.EventObserver;
import unnamed.ErrorMessageResolver;
import unnamed.ActivityResultReceiver;
import unnamed.LeadPresenter;
import unnamed.LeadViewObserver;
import unnamed.LeadStepState;
import unnamed.FragmentEndToEndLeadBinding;
import unnamed.MobileLeadViewModel;
import unnamed.ErrorDialogHelper;
import unnamed.ResultCodes;

/**
 * Host screen of the lead flow; it owns the presenter, passes activity results to child fragments
 * and keeps lead and capture data across recreation.
 */
public class MobileLeadFragment
        extends LeadBaseFragment {

    private static final String LEAD_DATA_KEY = "lead-data";

    private static final String CAPTURE_DATA_KEY = "capture-data";

    private FragmentEndToEndLeadBinding binding;

    private MobileLeadViewModel viewModel;

    private boolean isComingFromFab;


    private LeadPresenter presenter;

    public static MobileLeadFragment newInstance(boolean isComingFromFab) {
        Bundle args = new Bundle();
        args.putBoolean("IS_COMING_FROM_FAB", isComingFromFab);
        MobileLeadFragment fragment = new MobileLeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (getArguments() != null) {
            // The flag is read before super.onCreate so it is set by the time onCreateView passes
            // it to AppComponent.
            isComingFromFab = getArguments().getBoolean("IS_COMING_FROM_FAB");

        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A new presenter and observer are created for each view and stored in the shared
        // AppComponent, replacing the ones from any earlier view.
        presenter = new LeadPresenter(this);
        LeadViewObserver leadViewObserver = new LeadViewObserver(this);

        AppComponent appComponent = AppComponent.getInstance();
        appComponent.setLeadPresenter(presenter);
        appComponent.setLeadViewObserver(leadViewObserver);

        appComponent.setContext(getContext());
        appComponent.setComingFromFab(isComingFromFab);

        viewModel = new ViewModelProvider(this, appComponent.getViewModelFactory()).get(MobileLeadViewModel.class);

        viewModel.setGuest(!AveaOIMApplication.getInstance().isLoggedIn());

        viewModel.getLoading()
                .observe(getViewLifecycleOwner(),
                        loading -> {
                            setLoading(loading);
                        });


        viewModel.getMessage()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(message -> showMessage(message)
                        ));

        viewModel.getFatalError()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(
                                message -> showError(message)
                        ));

        viewModel.getCustomerList()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(
                                customerList -> {
                                    showCustomerList(customerList);
                                }
                        ));

        // Each view observes the step, also after recreation; a step already shown is not
        // replayed, and onViewCreated restores the step from saved state.
        viewModel.getStep()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(
                                this::showStep
                        ));

        binding = FragmentEndToEndLeadBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);

        // Focusing the picker field opens it right away, the same way the credentials date field
        // does.
        binding.pickerInput.setOnFocusChangeListener((view, b) -> {
            if (b) {
                view.performClick();
            }
        });

        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restoring relies on the lead data key; capture data saved in the same bundle is restored
        // alongside it and may be null.
        if (savedInstanceState != null && savedInstanceState.getParcelable(LEAD_DATA_KEY) != null) {

            LeadDataHolder leadDataHolder = savedInstanceState.getParcelable(LEAD_DATA_KEY);

            CaptureDataHolder captureDataHolder = savedInstanceState.getParcelable(CAPTURE_DATA_KEY);

            CaptureManager.getInstance().setCaptureData(captureDataHolder);

            presenter.restore(leadDataHolder);

            viewModel.restoreState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The presenter is null if no view was ever created, so start and stop are guarded.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (presenter != null) {
            presenter.stop(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // forward results to the child fragments that handle them
        for (Fragment fragment : getChildFragmentManager().getFragments()) {

            if (fragment instanceof ActivityResultReceiver) {

                // Only RESULT_OK is forwarded; result code 2 shows a capture error, and a cancel
                // on request 106 ends in a fatal dialog that closes the activity.
                if (resultCode == Activity.RESULT_OK) {
                    ((ActivityResultReceiver) fragment)
                            .onResult(requestCode, data);
                } else if (resultCode == 2) {
                    showMessage(ResultCodes.CAPTURE_ERROR);
                } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 106) {
                    showError(ErrorMessageResolver.getMessage(requireContext(), R.string.warning_info_lead, "5078"));
                }
            } else if (requestCode == 5001 && resultCode == 1) {
              requireActivity().finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // presenter is dereferenced without a check here, so this assumes a view was created.
        outState.putParcelable(LEAD_DATA_KEY, presenter.getLeadData());

        outState.putParcelable(CAPTURE_DATA_KEY, CaptureManager.getInstance().getCaptureData());

    }

    @Override
    public void showStep(LeadStepState step) {
        presenter.setStep(step);

        // The base step view is shown only when the step really changed, but the count is reset
        // each time.
        if (presenter.isStepChanged()) {
            super.showStep(step);
        }

        resetStepCount();
    }

    @Override
    public void hideStepView() {
        binding.stepView.setVisibility(View.GONE);
    }

    // UI FUNCTIONS

    @Override
    public void updateStepState(boolean success) {
        if (!success) {
            binding.stepView.setStepDefault();
        } else {
            binding.stepView.setStepCompleted();
        }
    }

    @Override
    public void updateStepCount(int stepCount) {
        binding.stepView.setStepCount(presenter.getStepTotal(), stepCount);
    }

    @Override
    public void resetStepCount() {
        binding.stepView.setStepCount(presenter.getStepTotal(), 0);
    }

    /**
     * Fatal: the only way out is the button, which finishes the host activity.
     */
    public void showError(String message) {
        OimAlertDialog.builder().setMessage(message)
                .setPositiveButton(R.string.tamam, () -> requireActivity().finish())
                .setCancelable(false)
                .show(requireActivity());
    }

    /**
     * The map's iteration order has to match between values() and keySet() so that a clicked index
     * maps to the right step.
     */
    private void showCustomerList(Map<LeadStepState, String> customerList) {
        if (customerList != null) {
            SimpleListFragmentDialog fragmentDialog = SimpleListFragmentDialog.newInstance(
                    new ArrayList<>(customerList.values()).toArray(new String[]{}));

            fragmentDialog.setListItemClickListener(index -> {
                LeadStepState selectedCustomerStep = (LeadStepState) customerList.keySet().toArray()[index];
                presenter.setStep(selectedCustomerStep);
                binding.stepView.setStepCount(presenter.getStepTotal(), 0);
                viewModel.selectStep(selectedCustomerStep);
            });

            // Showing the dialog can fail, for example after state has been saved; the error is
            // passed to ErrorDialogHelper and not thrown.
            try {
                fragmentDialog.show(getChildFragmentManager(), "SimpleListFragmentDialog");
            } catch (Exception e) {
                ErrorDialogHelper.handle(e);
            }
        }
    }

    public LeadPresenter getPresenter() {
        return presenter;
    }

}
