package com.melveren.oim.abonelik.subscriberandpackage.subscription;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.ith.PackageChangeOrder;
import com.melveren.oim.menu.MenuFragment;

import org.apache.commons.lang3.StringUtils;

import unnamed.Analytics;
import unnamed.CampaignResultEvent;
import unnamed.AloPackageResultEvent;
import unnamed.EventObserver;
import unnamed.PackageCancelEvent;
import unnamed.PackageConfirmEvent;
import unnamed.PackageResultEvent;
import unnamed.ResultType;
import unnamed.SubscriptionAndPackageAdapter;
import unnamed.SubscriptionFragmentBinding;
import unnamed.ToastHelper;

/**
 * Screen for packages, alo packages or campaigns, chosen by the "type" argument; the next button
 * routes to a follow-up screen per type.
 */
public class SubscriptionAndPackageInfoFragment extends BaseFragment {

    private static final String TYPE_PACKAGES = "packages";
    private static final String TYPE_ALO_PACKAGES = "alo-packages";
    private static final String TYPE_CAMPAIGNS = "campaigns";
    private static final String TYPE_CAMPAIGNS_LIST = "campaigns-list";

    /**
     * Used when there are no arguments; when arguments lack "type", onCreate falls back to
     * TYPE_PACKAGES instead.
     */
    private String type = TYPE_CAMPAIGNS;
    private SubscriptionFragmentBinding binding;
    private SubscriptionViewModel viewModel;
    private ProgressDialog progressDialog;

    // Builds the arguments bundle for this fragment.
    public static Bundle newInstance(@NonNull String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", TYPE_PACKAGES);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        switch (type) {
            case TYPE_PACKAGES: {
                navigationListener.setSelectedMenu(68);
                break;
            }
            case TYPE_ALO_PACKAGES: {
                navigationListener.setSelectedMenu(71);
                break;
            }
            case TYPE_CAMPAIGNS: {
                navigationListener.setSelectedMenu(3);
                break;
            }
            // Arguments are cleared and the type reset to TYPE_CAMPAIGNS, so a later recreation of
            // the view does not send the campaign request again.
            case TYPE_CAMPAIGNS_LIST: {
                if(getArguments() != null) {
                    getArguments().clear();
                    type = TYPE_CAMPAIGNS;
                }
                navigationListener.setSelectedMenu(3);
                // The campaign screen is opened at once, before this view is even inflated.
                sendCampaignRequest();
                break;
            }
        }

        binding = SubscriptionFragmentBinding.inflate(inflater, container, false);
        setupViews(binding);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView("InternetAbonelikVePaketIslemleri");
    }

    private void setupViews(@NonNull SubscriptionFragmentBinding binding) {
        SubscriptionAndPackageAdapter adapter =
                new SubscriptionAndPackageAdapter(this);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.nextButton.setOnClickListener(view -> {
            // For menu type 13 the next button waits on the package change result instead of
            // navigating directly.
            if (MenuFragment.menuType == 13) {
                if (this.type.equals(TYPE_PACKAGES)) {
                    // Only navigates when no commitment message is pending; otherwise the
                    // confirmation dialog takes over and its buttons decide what happens next.
                    if (canProceedWithoutConfirmation()) {
                        observeCancelAll();
                    }
                } else {
                    observeCancelAll();
                }
            } else {
                if (this.type.equals(TYPE_PACKAGES)) {
                    if (canProceedWithoutConfirmation()) {
                        Analytics.getInstance().logEvent(new PackageResultEvent(ResultType.SUCCESS));
                        sendInfoRequest();
                    } else {
                        Analytics.getInstance().logEvent(new PackageResultEvent(ResultType.FAIL));
                    }
                } else if (this.type.equals(TYPE_CAMPAIGNS)) {
                    sendCampaignRequest();
                    Analytics.getInstance().logEvent(new CampaignResultEvent(ResultType.SUCCESS));
                } else if (this.type.equals(TYPE_ALO_PACKAGES)) {
                    sendInfoRequest();
                    Analytics.getInstance().logEvent(new AloPackageResultEvent(ResultType.SUCCESS));
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The factory passes the fragment's type into the ViewModel; it must run after onCreate
        // has read the arguments.
        viewModel = new ViewModelProvider(this, new SubscriptionViewModelFactory(type))
                .get(SubscriptionViewModel.class);

        // Observed with an empty body, which keeps the items LiveData active for this view's
        // lifetime.
        viewModel.getItems().observe(getViewLifecycleOwner(), list -> {
        });
        viewModel.getEvent().observe(getViewLifecycleOwner(),
                new EventObserver<>(this::handleEvent));

        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            // A new dialog is shown only when loading starts and none is already showing; any
            // other update closes an open dialog.
            if ((progressDialog == null || !progressDialog.isShowing()) && loading) {

                progressDialog = new ProgressDialog(hostActivity);
                progressDialog.setMessage(getString(R.string.progress_text));
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });

        viewModel.getCopyEvent().observe(getViewLifecycleOwner(), new EventObserver<>(message ->
                ToastHelper.copyToClipboard(
                        requireContext(),
                        message,
                        getString(R.string.clipboard_copied))));

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    /**
     * Registers a new observer on every call, so repeated taps add more observers on the same view
     * lifecycle.
     */
    private void observeCancelAll() {
        viewModel.getPackageChangeResult().observe(getViewLifecycleOwner(), new EventObserver<>(result -> {
            PackageChangeOrder order = result.getOrder();
            // A null order means nothing to submit, so the flow continues to the info or campaign
            // screen for the current type.
            if (order == null) {
                if (TYPE_PACKAGES.equals(type) || TYPE_ALO_PACKAGES.equals(type)) {
                    sendInfoRequest();
                } else if (TYPE_CAMPAIGNS.equals(type)) {
                    sendCampaignRequest();
                }
            } else {
                sendOrderRequest(order);
            }
        }));
    }

    /**
     * Returns true when there is no commitment message; otherwise shows the commitment dialog and
     * returns false so the caller stops there.
     */
    private boolean canProceedWithoutConfirmation() {
        if (!StringUtils.isEmpty(viewModel.getCommitmentMessage())) {
            showDialog(viewModel.getCommitmentMessage(), getString(R.string.AlertDialog_CommitmentButton),
                    getString(R.string.AlertDialog_VazgecButton_melveren),
                    (dialog, which) -> {

                        // The positive (commitment) choice leads to the campaign list, while the
                        // negative choice continues the normal package change.
                        dialog.dismiss();
                        Analytics.getInstance().logEvent(
                                new PackageConfirmEvent(ResultType.SUCCESS,
                                viewModel.getSelectedPackage(),
                                getString(viewModel.getTitleRes())));
                        sendCampaignListRequest();
                    }, (dialog, which) -> {
                        Analytics.getInstance().logEvent(
                                new PackageCancelEvent(ResultType.SUCCESS,
                                        viewModel.getSelectedPackage(),
                                        getString(viewModel.getTitleRes())));
                        proceedAfterChange();
                    });

            return false;
        }

        return true;
    }

    private void proceedAfterChange() {
        if (MenuFragment.menuType == 13) {
            observeCancelAll();
        } else {
            sendInfoRequest();
        }
    }

    private void sendInfoRequest() {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("code", viewModel.getCode());
        navigationListener.navigate(4, bundle);
    }

    private void sendCampaignRequest() {
        navigationListener.navigate(70, null);
    }

    private void sendCampaignListRequest() {
        Bundle bundle = new Bundle();
        // The target screen reads TYPE_CAMPAIGNS_LIST, which triggers its immediate campaign
        // request in onCreateView.
        bundle.putString("type", TYPE_CAMPAIGNS_LIST);
        navigationListener.navigate(333, bundle);
    }

    private void sendOrderRequest(@NonNull PackageChangeOrder order) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putParcelable("ARG_PACKAGE_CHANGE_ORDER", order);
        navigationListener.navigate(5, bundle);
    }

    /**
     * Factory that lets the ViewModel be built with the screen type; it ignores modelClass and
     * always returns a SubscriptionViewModel.
     */
    static class SubscriptionViewModelFactory implements ViewModelProvider.Factory {

        private final String type;

        SubscriptionViewModelFactory(String type) {
            this.type = type;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SubscriptionViewModel(type);
        }
    }
}
