package com.zenmefen.oim.more.network_services.caller_id_plus.months;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusSubscriptionType;
import com.obvevex.AveaOIM.R;

import unnamed.NetworkServicesCallerIdPlusFragmentBinding;
import unnamed.CallerIdPlusMonthsHost;
import unnamed.CallerIdPlusMonthsViewModel;
import unnamed.CallerIdPlusMonthsViewModelFactory;
import unnamed.EventObserver;
import unnamed.ServiceProvider;

/**
 * Tab fragment for the caller ID plus subscription screen; isMonthly picks between the monthly and
 * six-month offer and is fixed once onCreate has read the arguments.
 */
public class CallerIdPlusMonthsFragment extends BaseFragment {
    private CallerIdPlusMonthsHost host;
    private boolean tabLoaded = false;
    private boolean isMonthly;
    private int pageType;
    private CallerIdPlusSubscriptionType subscriptionType;
    private CallerIdPlusMonthsViewModel viewModel;

    /**
     * PAGE_TYPE is unboxed by putInt, so passing null throws a NullPointerException here.
     */
    public static CallerIdPlusMonthsFragment newInstance(CallerIdPlusSubscriptionType subscriptionType, boolean isMonthly, Integer PAGE_TYPE) {
        CallerIdPlusMonthsFragment fragment = new CallerIdPlusMonthsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("subscription-type", subscriptionType);
        bundle.putBoolean("current-tab-monthly", isMonthly);
        bundle.putInt("PAGE_TYPE",PAGE_TYPE);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // host stays null when the activity does not implement CallerIdPlusMonthsHost, and every
        // later host call would then throw.
        if (getActivity() instanceof CallerIdPlusMonthsHost) {
            host = (CallerIdPlusMonthsHost) getActivity();
        }
        if (getArguments() != null) {
            subscriptionType = (CallerIdPlusSubscriptionType) getArguments().getSerializable("subscription-type");
            isMonthly = getArguments().getBoolean("current-tab-monthly");
            pageType = getArguments().getInt("PAGE_TYPE", 0);
            // Page type 1 opens the six-month tab directly
            if (pageType == 1) {
                 // Page type 1 overrides the current-tab-monthly argument, so the view model built
                 // later is created for the six-month offer.
                 isMonthly = false;
                 host.selectTab(1);
            }
        } else {
            // Without arguments isMonthly keeps its default false, so the fragment behaves as the
            // six-month tab.
            subscriptionType = CallerIdPlusSubscriptionType.NO_SUBSCRIPTION;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NetworkServicesCallerIdPlusFragmentBinding binding = NetworkServicesCallerIdPlusFragmentBinding.inflate(inflater, container, false);
        // Must run after onCreate has set subscriptionType and isMonthly, since the factory
        // captures both when the view model is first created.
        viewModel = new ViewModelProvider(this, new CallerIdPlusMonthsViewModelFactory(new ServiceProvider(getActivity()), subscriptionType, isMonthly)).get(CallerIdPlusMonthsViewModel.class);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getConfirmationMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showConfirmDialog));
        // The loading flag is routed to setMonthly rather than to a progress indicator.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessage));
        viewModel.getAction().observe(getViewLifecycleOwner(), element -> host.onActionRequired(element));
        viewModel.getCompleted().observe(getViewLifecycleOwner(), aBoolean -> {
        });
        viewModel.getShowSixMonthsTab().observe(getViewLifecycleOwner(), new EventObserver<>(aBoolean -> host.selectTab(1)));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // tabLoaded makes the screen tracked only on the first time the tab becomes visible, not
        // on every swipe back.
        if (isVisibleToUser && !tabLoaded) {
            tabLoaded = true;
            String screenTitle;
            screenTitle = isMonthly ? "MobilArayaniBilPlusAylik" : "MobilArayaniBilPlus6Aylik";
            trackScreen(screenTitle);
        }
    }

    private void showConfirmDialog(String info) {
        OimAlertDialog.builder().message(info)
                .positiveButton(R.string.DIALOG_Onay, () -> {
                    // Sends the fragment's own isMonthly, so the confirmed subscription always
                    // matches the tab that showed the dialog.
                    viewModel.confirmSubscription(isMonthly);
                })
                .negativeButton(R.string.DIALOG_Vazgec, null)
                .cancelable(false)
                .show(getActivity());
    }
}
