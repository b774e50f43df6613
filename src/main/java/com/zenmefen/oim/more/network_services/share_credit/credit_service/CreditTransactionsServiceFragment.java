package com.zenmefen.oim.more.network_services.share_credit.credit_service;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.CreditServiceViewModel;
import unnamed.CreditShareNavigator;
import unnamed.CreditShareRepository;
import unnamed.CreditTransactionsServiceBinding;
import unnamed.ErrorMessageResolver;
import unnamed.EventObserver;

public class CreditTransactionsServiceFragment extends BaseFragment {

    private CreditServiceViewModel viewModel;
    private CreditShareNavigator navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This calls onCreate, not onCreateView, from inside onCreateView.
        super.onCreate(savedInstanceState);

        CreditShareRepository repository = new CreditShareRepository(getActivity());
        ServiceViewModelFactory factory = new ServiceViewModelFactory(repository);
        // The factory is needed because CreditServiceViewModel takes the repository in its
        // constructor. Scoping it to this fragment gives each fragment instance its own view
        // model.
        viewModel = new ViewModelProvider(this, factory).get(CreditServiceViewModel.class);

        CreditTransactionsServiceBinding binding = CreditTransactionsServiceBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        navigator = new CreditShareNavigator(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        observeViewModel();
    }

    @Override
    public void showErrorMessage(String message) {
        OimAlertDialog.builder().setMessage(message).show(getActivity());
    }

    private void observeViewModel() {
        // Observers are bound to the view lifecycle, so they detach when the view is destroyed
        // while the fragment lives on.
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorMessage));
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getAcceptClick().observe(getViewLifecycleOwner(), new EventObserver<>(click -> showRequestDialog()));
        viewModel.getAcceptResult().observe(getViewLifecycleOwner(), new EventObserver<>(this::showConfirmDialog));
    }

    /**
     * The pair's first value says whether the request succeeded, and its second is the text shown.
     * Only success moves on to the transactions screen, after the user confirms.
     */
    private void showConfirmDialog(Pair<Boolean, String> response) {
        OimAlertDialog
                .builder()
                .setMessage(response.second)
                .setPositiveButton(R.string.Onayla, () -> {
                    if (response.first) navigator.showTransactionsScreen();
                })
                .setCancelable(false)
                .show(getActivity());
    }

    /**
     * The service is only accepted after the user confirms this dialog. Cancelling does nothing.
     */
    private void showRequestDialog() {

        String message = ErrorMessageResolver
                .getMessage(getActivity(), R.string.network_services_share_credit_accept_text, "2536");
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(R.string.onay_short, () -> viewModel.acceptService())
                .setNegativeButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(getActivity());
    }

    static class ServiceViewModelFactory implements ViewModelProvider.Factory {

        private CreditShareRepository repository;

        ServiceViewModelFactory(CreditShareRepository repository) {
            this.repository = repository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // This always builds a CreditServiceViewModel, whatever modelClass is asked for. The
            // cast holds only while this factory is used for that class.
            return (T) new CreditServiceViewModel(repository);
        }
    }
}
