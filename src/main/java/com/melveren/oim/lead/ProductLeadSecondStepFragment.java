package com.melveren.oim.lead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.BroadbandLeadViewModel;
import unnamed.InputValidator;
import unnamed.FragmentProductLeadSecondStepBinding;
import com.norroto.lead.LeadType;
import unnamed.LeadViewModel;
import unnamed.LeadViewModelConfig;
import unnamed.PhoneInputWatcher;
import unnamed.TivibuLeadViewModel;

/**
 * Second step; looks up the same activity-scoped view model as the first step by lead type.
 */
public class ProductLeadSecondStepFragment extends BaseFragment {

    public static final String TAG = "internet-lead-second-step";

    private FragmentProductLeadSecondStepBinding binding;

    private LeadType leadType;

    public static ProductLeadSecondStepFragment newInstance(LeadType leadType) {
        final Bundle args = new Bundle();
        args.putSerializable("lead-type", leadType);
        final ProductLeadSecondStepFragment fragment = new ProductLeadSecondStepFragment();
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

        // No values are set on the config; it relies on the host fragment's earlier setup to build
        // the factory.
        final LeadViewModelConfig config = LeadViewModelConfig.create();
        final ViewModelProvider.Factory factory = config.getFactory();

        final LeadViewModel vm;
        // Null or any other lead type throws, matching the first step's rule.
        if (LeadType.BROADBAND.equals(leadType)) {
            vm = new ViewModelProvider(requireActivity(), factory).get(BroadbandLeadViewModel.class);
        } else if (LeadType.TIVIBU.equals(leadType)) {
            vm = new ViewModelProvider(requireActivity(), factory).get(TivibuLeadViewModel.class);
        } else {
            throw new RuntimeException("Unknown LeadType!");
        }

        binding = FragmentProductLeadSecondStepBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(vm);

        // When the validator rejects the phone input, the field is cleared and a message says the
        // number must begin with five.
        binding.phoneInput.addTextChangedListener(new PhoneInputWatcher(() -> InputValidator.isValid(binding.phoneInput), ignored -> {
            // Clearing changes the text again, so the watcher runs a second time on an empty
            // field.
            binding.phoneInput.getText().clear();
            informUser(getString(R.string.LOGIN_PAGE_phone_number_begins_with_five));
        }));

        return binding.getRoot();
    }
}
