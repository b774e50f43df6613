package com.zenmefen.oim.tarifevepaket.besttariff.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.norroto.common.view.AgreementFormFragment;
import com.obvevex.AveaOIM.R;

import unnamed.BestTariffDetailViewModel;
import unnamed.DeclineReason;
import unnamed.DeeplinkHelper;
import unnamed.EventObserver;
import unnamed.FragmentBestTariffDetailBinding;
import unnamed.NavigationState;
import unnamed.ViewModelFactoryProvider;

/**
 * Shows one best tariff and drives its confirmation dialogs. Both apply paths and both decline
 * reasons go through the view model.
 */
public class BestTariffDetailFragment extends BaseFragment {

    private static final String ARG_TARIFF_ID = "tariff-id";
    private static final String ARG_FROM_BANNER = "fromBanner";

    private int tariffId;

    private boolean fromBanner = false;

    private BestTariffDetailViewModel viewModel;

    public static BestTariffDetailFragment newInstance(int tariffId, boolean fromBanner) {
        Bundle args = new Bundle();
        args.putInt(ARG_TARIFF_ID, tariffId);
        args.putBoolean(ARG_FROM_BANNER, fromBanner);
        BestTariffDetailFragment fragment = new BestTariffDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the tariff id stays 0 and fromBanner stays false.
        if (getArguments() != null) {
            tariffId = getArguments().getInt(ARG_TARIFF_ID);
            fromBanner = getArguments().getBoolean(ARG_FROM_BANNER, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBestTariffDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_best_tariff_detail, container, false);

        ViewModelFactoryProvider factory = ViewModelFactoryProvider.getInstance();
        factory.init(requireContext());

        viewModel = new ViewModelProvider(this, factory.getFactory()).get(BestTariffDetailViewModel.class);
        // Set on every view creation. The view model is scoped to the fragment, so it may already
        // hold these values.
        viewModel.setTariffId(tariffId);
        viewModel.setFromBanner(fromBanner);

        viewModel.getLoading().observe(getViewLifecycleOwner(), progress -> {
            // The cast unboxes the value, so a null loading value would throw.
            showLoading((boolean) progress);
        });

        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(message -> {
            showError(message);
        }));

        viewModel.getConfirmMessage().observe(getViewLifecycleOwner(), new EventObserver<>(message -> {
            showConfirmDialog(message);
        }));

        viewModel.getQuestionMessage().observe(getViewLifecycleOwner(), new EventObserver<>(message -> {
            showConfirmation(message);
        }));

        viewModel.getFinishEvent().observe(getViewLifecycleOwner(), new EventObserver<>(success -> {
            if (success) {
                BestTariffDetailFragment.this.requireActivity().onBackPressed();
            }
        }));

        // This observer uses no EventObserver, so a replayed true after view recreation triggers
        // the back press again.
        viewModel.getCloseScreen().observe(getViewLifecycleOwner(), success -> {
            if (success) {
                getBaseActivity().onBackPressed();
            }
        });

        viewModel.getUsageRedirectMessage().observe(getViewLifecycleOwner(), new EventObserver<>(tariffType -> {
            navigateToUsages(tariffType);
        }));

        binding.agreementFormLink.setOnClickListener(v -> {
            AgreementFormFragment agreementFragment = AgreementFormFragment.newInstance(viewModel.getAgreementForm(), getString(R.string.onbilgilendirmeformu));
            agreementFragment.setResultListener(accepted -> {
                viewModel.setAgreementAccepted(accepted);
            });
            // The agreement's accepted result goes back to the view model through the listener set
            // above.
            agreementFragment.show(getParentFragmentManager(), "agreement");
        });

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    /**
     * The argument is shown as the dialog text. Confirming resets navigation state, opens the
     * usages deeplink, then finishes this activity.
     */
    private void navigateToUsages(String tariffType) {

        OimAlertDialog.builder()
                .setMessage(tariffType)
                .setPositiveButton(R.string.tamam, () -> {
                    NavigationState.reset();
                    String deeplinkUrl = DeeplinkHelper.buildDeeplink("/kullanimlarim");
                    DeeplinkHelper.open((Context) requireActivity(), deeplinkUrl);
                    requireActivity().finish();
                })
                .setCancelable(false)
                .show(getActivity());
    }

    /**
     * Confirming here applies the tariff with true, while the yes/no question applies it with
     * false. Cancel declines with reason cancel.
     */
    private void showConfirmDialog(String title) {
        OimAlertDialog.builder().setMessage(title)
                .setPositiveButton(R.string.onay_short, () -> viewModel.applyTariff(true))
                .setNegativeButton(R.string.vazgec, () -> viewModel.decline(DeclineReason.cancel))
                .setCancelable(false).show(getActivity());
    }

    private void showConfirmation(String message) {
        OimAlertDialog.builder().setMessage(message)
                .setPositiveButton(R.string.yes, this::applyTariff)
                .setNegativeButton(R.string.no, () -> viewModel.decline(DeclineReason.no))
                .setCancelable(false)
                .show(getActivity());
    }

    public void applyTariff() {
        viewModel.applyTariff(false);
    }
}
