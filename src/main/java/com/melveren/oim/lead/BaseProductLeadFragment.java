package com.melveren.oim.lead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.FragmentProductLeadBinding;
import unnamed.EventObserver;
import unnamed.LeadRepository;
import com.norroto.lead.LeadType;
import unnamed.LeadViewModel;
import unnamed.LeadViewModelConfig;

/**
 * Hosts a two-step lead form; the concrete subclass picks the view model class and the lead type
 * passed on to both step fragments.
 */
public abstract class BaseProductLeadFragment<T extends LeadViewModel> extends BaseFragment {

    public FragmentProductLeadBinding binding;

    public T viewModel;

    protected boolean comingFromFab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Missing arguments leave this false, so the flow is then treated as not started from
            // the FAB.
            comingFromFab = getArguments().getBoolean("IS_COMING_FROM_FAB");
        }
    }

    protected abstract Class<T> getViewModelClass();

    protected abstract LeadType getLeadType();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LeadViewModelConfig config = LeadViewModelConfig.create();
        config.setComingFromFab(comingFromFab);
        // Config values must be set before getFactory so the factory carries the FAB flag and
        // repository into the view model.
        config.setRepository(new LeadRepository(requireContext()));
        final ViewModelProvider.Factory factory = config.getFactory();

        // Scoped to the activity, so the step fragments that ask the activity for the same class
        // share this instance.
        viewModel = new ViewModelProvider(requireActivity(), factory).get(getViewModelClass());
        viewModel.getStep().observe(getViewLifecycleOwner(), this::onStepChanged);
        // Each LeadObserver wraps a one-shot handler; a plain observer is used only for getStep,
        // which redraws the stepper from its current value.
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::informUser));
        viewModel.getMessageRes().observe(getViewLifecycleOwner(), new EventObserver<>(msgRes -> informUser(getString(msgRes))));
        viewModel.getShowSecondStep().observe(getViewLifecycleOwner(), new EventObserver<>(notUsed -> showSecondStep()));
        viewModel.getStepChange().observe(getViewLifecycleOwner(), new EventObserver<>(this::onStepChanged));
        viewModel.getPopBack().observe(getViewLifecycleOwner(), new EventObserver<>(notUsed -> popBackStack()));
        viewModel.getShowFirstStep().observe(getViewLifecycleOwner(), new EventObserver<>(notUsed -> showFirstStep()));
        viewModel.getAlertMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorDialog));

        // Observers are registered before the binding exists; any handler that touches binding
        // before this line would hit null.
        binding = FragmentProductLeadBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        setupStepper();
    }

    private static final int STEP_COUNT = 2;
    private void setupStepper() {
        // Sets the stepper to the current step (first index if none yet) on every start; a later
        // getStep or getStepChange value then moves it on.
        Integer step = viewModel.getStep().getValue();
        binding.stepper.setStepCount(STEP_COUNT, step != null ? step : 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs when this fragment is destroyed, after its views, so the step fragments have
        // already fetched the shared view model.
        LeadViewModelConfig.clear();
    }

    private void showFirstStep() {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.stepsFrame, ProductLeadFirstStepFragment.newInstance(getLeadType()))
                .commit();
    }

    private void showSecondStep() {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.stepsFrame, ProductLeadSecondStepFragment.newInstance(getLeadType()))
                .addToBackStack("internet-lead-second-step")
                .commit();
    }

    private void onStepChanged(Integer step) {
        binding.stepper.setStepCount(STEP_COUNT, step);
    }

    private void popBackStack() {
        // Immediate pop applies synchronously, so the first step is visible before the next event
        // is handled.
        getChildFragmentManager().popBackStackImmediate();
    }

    /**
     * Not cancelable and the only button finishes the activity, so this alert always ends the
     * flow.
     */
    private void showErrorDialog(String error) {
        OimAlertDialog.builder()
                .message(error)
                .cancelable(false)
                .positiveButton(R.string.tamam, requireActivity()::finish)
                .show(getParentFragmentManager());
    }
}
