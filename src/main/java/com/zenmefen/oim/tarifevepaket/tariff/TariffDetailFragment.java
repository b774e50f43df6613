/*
 * Shows one tariff, bound to its view model through data binding, and carries out the change to
 * it. The tariff id comes from the fragment arguments written by newInstance. When the view model
 * sends an action event (a question and a token), a dialog asks for confirmation, and confirming
 * calls requestSubscription with that token. The subscription result is shown in a dialog whose
 * button closes the host activity. All observers follow the view lifecycle, so they stop when the
 * view is destroyed.
 */
package com.zenmefen.oim.tarifevepaket.tariff;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;

import unnamed.EventObserver;
import unnamed.FragmentTariffDetailBinding;
import unnamed.ViewModelFactoryProvider;

/**
 * One tariff the line can change to. The change is asked first, and asked again when the service
 * wants a confirmation (a commitment); its outcome is told, then the screen closes.
 */
public class TariffDetailFragment extends BaseFragment {

    /**
     * Written by newInstance and read in onCreateView through requireArguments, which throws when
     * the fragment was created without arguments.
     */
    private static final String ARG_TARIFF_ID = "tariff-id";

    private TariffDetailViewModel viewModel;

    public static TariffDetailFragment newInstance(int tariffId) {
        Bundle args = new Bundle();
        args.putInt(ARG_TARIFF_ID, tariffId);
        TariffDetailFragment fragment = new TariffDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTariffDetailBinding binding = FragmentTariffDetailBinding.inflate(inflater, container, false);
        ViewModelFactoryProvider factory = ViewModelFactoryProvider.getInstance();
        factory.init(requireContext());
        // The view model is scoped to this fragment and is kept in the field, because the
        // confirmation dialog's button calls it later.
        viewModel = new ViewModelProvider(this, factory.getFactory()).get(TariffDetailViewModel.class);
        binding.setViewModel(viewModel);
        // Gives the binding a lifecycle owner so its LiveData expressions update the view while
        // the view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // The observer body is empty; the tariff reaches the screen only through the observation
        // keeping the LiveData active while the view lives.
        viewModel.loadTariff(requireArguments().getInt(ARG_TARIFF_ID)).observe(getViewLifecycleOwner(), tariff -> {
        });
        viewModel.getLoadingEvent().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorMessage));
        viewModel.getActionEvent().observe(getViewLifecycleOwner(), new EventObserver<>(this::confirm));
        viewModel.loadSubscriptionResult().observe(getViewLifecycleOwner(), new EventObserver<>(this::showResult));
        return binding.getRoot();
    }

    /** (question, token): confirming sends the change with the token. */
    private void confirm(Pair<String, String> action) {
        // The dialog cannot be cancelled, so it closes only through one of its buttons; the
        // negative button has no listener and just closes it without sending anything.
        OimAlertDialog.builder().setMessage(action.first)
                .setPositiveButton(R.string.onay_short, () -> viewModel.requestSubscription(action.second))
                .setNegativeButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(getActivity());
    }

    private void showResult(String message) {
        // The button finishes the whole host activity, not only this fragment, so the user leaves
        // the tariff list as well.
        OimAlertDialog.builder().setMessage(message)
                .setPositiveButton(R.string.tamam, () -> requireActivity().finish())
                .setCancelable(false)
                .show(getActivity());
    }
}
