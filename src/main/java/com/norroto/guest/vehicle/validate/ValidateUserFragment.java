package com.norroto.guest.vehicle.validate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.ValidateUserViewModel;
import unnamed.ValidateUserViewModelFactory;
import unnamed.ValidateUserNavigator;
import unnamed.FragmentBuyPackageForVehicleValidateUserBinding;
import unnamed.EventObserver;
import unnamed.ValidateUserRepository;

public class ValidateUserFragment extends BaseFragment {
    private ValidateUserViewModel viewModel;
    private FragmentBuyPackageForVehicleValidateUserBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_buy_package_for_vehicle_validate_user,
                container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Navigator and repository are passed through a factory because the view model takes
        // constructor arguments.
        ValidateUserNavigator navigator = new ValidateUserNavigator(this);
        ValidateUserRepository repository = new ValidateUserRepository(getActivity());
        ValidateUserViewModelFactory factory = new ValidateUserViewModelFactory(navigator, repository);
        viewModel = new ViewModelProvider(this, factory).get(ValidateUserViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        // The dialog cannot be dismissed by cancelling; only the OK button closes it, and that
        // button calls onMessageRead on the view model.
        viewModel.getDialogMessage().observe(getViewLifecycleOwner(), new EventObserver<>(message ->
                OimAlertDialog.builder()
                        .setMessage(message)
                        .setPositiveButton(R.string.AlertDialog_OKButton, () -> viewModel.onMessageRead())
                        .setCancelable(false)
                        .show(getActivity())));
        // Navigation events are observed but the callback does nothing with them.
        viewModel.getNavigation().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
            }
        });
    }
}
