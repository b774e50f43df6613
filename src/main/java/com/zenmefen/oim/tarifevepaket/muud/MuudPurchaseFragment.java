package com.zenmefen.oim.tarifevepaket.muud;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import unnamed.MuudRepository;
import unnamed.ActivityHelper;
import unnamed.MuudPurchaseViewModel;
import unnamed.ViewModel;
import unnamed.ViewModelProvider;
import unnamed.ViewModelProviders;
import unnamed.MuudPurchaseBinding;
import unnamed.ObserverWrapper;
import unnamed.DialogHelper;

public class MuudPurchaseFragment extends BaseFragment {

    public MuudPurchaseViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ActivityHelper service = new ActivityHelper(getActivity());
        MuudRepository repository = new MuudRepository(getApiClient());

        // The factory passes the helper and repository into the view model; the provider keeps the
        // instance across configuration changes, so these arguments are used only on first
        // creation.
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(service, repository))
                .get(MuudPurchaseViewModel.class);

        // Observers use the view lifecycle owner so they are removed when the view is destroyed,
        // not when the fragment is.
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), new ObserverWrapper<>(this::showError));
        viewModel.getMessageEvent().observe(getViewLifecycleOwner(), new ObserverWrapper<>(this::showMessage));
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getConfirmationEvent().observe(getViewLifecycleOwner(), new ObserverWrapper<>(this::showConfirmDialog));
        // The result is observed with an empty body, so the value is received but nothing on
        // screen reacts to it here.
        viewModel.getPurchaseResult().observe(getViewLifecycleOwner(), result -> {
        });

        MuudPurchaseBinding binding = MuudPurchaseBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    /**
     * Each button reports back through its own Handler; confirming calls onConfirmed, cancelling
     * calls onCancelled.
     */
    @SuppressLint("HandlerLeak")
    public final void showConfirmDialog(final String headerMessage) {
        Handler handlerPositive = new Handler() {
            @Override
            public void handleMessage(Message mesg) {
                viewModel.onConfirmed();
            }
        };
        Handler handlerNegative = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                viewModel.onCancelled();
            }
        };

        DialogHelper.showDialog(
                getActivity(),
                null,
                headerMessage,
                false,
                getString(R.string.onay_title),
                getString(R.string.FUS_btn_cancel),
                handlerPositive,
                handlerNegative
        );
    }

    public static class ViewModelFactory implements ViewModelProvider.Factory {

        public final ActivityHelper service;
        public final MuudRepository repository;

        public ViewModelFactory(ActivityHelper service, MuudRepository repository) {
            this.service = service;
            this.repository = repository;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Always builds a MuudPurchaseViewModel, whatever class is asked for.
            return (T) new MuudPurchaseViewModel(service, repository);
        }
    }
}
