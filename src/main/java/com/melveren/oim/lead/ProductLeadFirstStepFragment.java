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

import unnamed.BroadbandLeadViewModel;
import unnamed.FragmentProductLeadFirstStepBinding;
import unnamed.EventObserver;
import com.norroto.lead.LeadType;
import unnamed.LeadViewModel;
import unnamed.LeadViewModelConfig;
import unnamed.TivibuLeadViewModel;

/**
 * First step; reuses the activity-scoped view model chosen by the lead type in its arguments.
 */
public class ProductLeadFirstStepFragment extends BaseFragment {

    public static final String TAG = "internet-lead-first-step";

    private FragmentProductLeadFirstStepBinding binding;

    private LeadType leadType;

    public static ProductLeadFirstStepFragment newInstance(LeadType leadType) {
        final Bundle args = new Bundle();
        args.putSerializable("lead-type", leadType);
        final ProductLeadFirstStepFragment fragment = new ProductLeadFirstStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            leadType = (LeadType) getArguments().getSerializable("lead-type");
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Gets the config here without setting values, so the factory is expected to be configured
        // already by the host.
        final LeadViewModelConfig config = LeadViewModelConfig.create();
        final ViewModelProvider.Factory factory = config.getFactory();

        final LeadViewModel vm;
        // Without arguments leadType stays null and both checks fail, so this throws; only
        // BROADBAND and TIVIBU are accepted.
        if (LeadType.BROADBAND.equals(leadType)) {
            vm = new ViewModelProvider(requireActivity(), factory).get(BroadbandLeadViewModel.class);
        } else if (LeadType.TIVIBU.equals(leadType)) {
            vm = new ViewModelProvider(requireActivity(), factory).get(TivibuLeadViewModel.class);
        } else {
            throw new RuntimeException("Unknown LeadType!");
        }

        // Registered before load so a validation error raised while loading is still delivered.
        vm.getValidationError().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorDialog));

        binding = FragmentProductLeadFirstStepBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(vm);
        // Called after the binding is set so values published by load reach the layout.
        vm.load();
        return binding.getRoot();
    }

    private void showErrorDialog(String error) {
        // Shown on the activity rather than the parent, and dismissing it returns focus to the
        // input so the user can correct it.
        OimAlertDialog.builder()
                .message(error)
                .cancelable(false)
                .positiveButton(R.string.tamam, () -> binding.inputField.requestFocus())
                .show(requireActivity());
    }


}
