package com.zenmefen.oim.tarifevepaket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseTabFragment;
import com.zenmefen.oim.birthdayvideo.FullScreenVideoActivity;
import com.zenmefen.oim.cihazkampanyalari.CampaignDeviceListActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.tarifevepaket.payment_activation.MobilePaymentActivationFragment;
import com.zenmefen.oim.tarifevepaket.tariff.ChangeTariffActivity;
import com.obvevex.AveaOIM.R;

import java.util.Map;

import unnamed.ChangeTariffTappedEvent;
import unnamed.ErrorActionHandler;
import unnamed.EventObserver;
import unnamed.FeatureFlags;
import unnamed.FragmentTariffAndPackagesBinding;
import unnamed.FutureDatedOrderTappedEvent;
import unnamed.LteVideoConfig;
import unnamed.OnTariffResultListener;
import unnamed.TabContentListener;
import unnamed.TariffChangeType;
import unnamed.TariffResult;
import unnamed.TariffResultStore;
import unnamed.ViewModelFactoryProvider;

/**
 * Tab screen for tariffs and packages. Data is loaded only when the tab is selected or the user
 * pulls to refresh, not when the view is created.
 */
public class TariffAndPackagesFragment extends BaseTabFragment implements TabContentListener {

    private FragmentTariffAndPackagesBinding binding;
    private OnTariffResultListener listener;
    private TariffAndPackagesViewModel viewModel;

    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.buttonFutureDatedOrder:
                startActivity(new Intent(getActivity(), FutureDatedOrderActivity.class));
                logEvent(new FutureDatedOrderTappedEvent());
                break;

            case R.id.layout_tarife_degistir:
                ChangeTariffActivity.start(getContext(), TariffChangeType.Default);
                logEvent(new ChangeTariffTappedEvent());
                break;

            case R.id.rl_pre_to_post_tariff:
                reloadData();
                break;

            case R.id.layoutDeviceCampaignButton:
                Intent intent = new Intent(requireActivity(), CampaignDeviceListActivity.class);
                intent.putExtra("registered", true);
                startActivity(intent);
                break;
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setToolbarTitle(getString(R.string.tarifevepaketler));

        // The binding is kept in a field because onPause and the setup helpers reach into it after
        // inflation.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tariff_and_packages, container, false);

        ViewModelFactoryProvider factory = ViewModelFactoryProvider.getInstance();
        factory.init(getContext());
        // Scoped to this fragment, so the same view model survives view recreation while the
        // fragment itself lives.
        viewModel = new ViewModelProvider(this, factory.getFactory()).get(TariffAndPackagesViewModel.class);

        binding.setViewModel(viewModel);
        // The view lifecycle owner lets bound LiveData stop updating once the view is destroyed,
        // even though the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setupClickListeners();

        viewModel.getProgress().observe(getViewLifecycleOwner(), progress -> {
        });

        viewModel.getError().observe(getViewLifecycleOwner(), onError -> {
        });

        viewModel.getTariffResult().observe(getViewLifecycleOwner(), this::handleResult);

        viewModel.getHasDeviceCampaigns().observe(getViewLifecycleOwner(), hasCampaignDeviceCampaigns -> {
        });

        // EventObserver wraps one-shot events, so a dialog is not shown a second time when the
        // view is recreated and LiveData replays its last value.
        viewModel.getInfoMessage().observe(getViewLifecycleOwner(), new EventObserver<>(message -> {
            if(!TextUtils.isEmpty(message)){
                OimAlertDialog.builder().setMessage(message).show(getActivity());
            }
        }));

        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(message -> {
            showErrorDialog(message);
        }));


        viewModel.getLoadingEvent().observe(getViewLifecycleOwner(), new EventObserver<>(loading -> {
            // The cast unboxes the value, so a null loading value would throw here.
            showLoading((boolean) loading);
        }));

        viewModel.getPreToPostApproved().observe(getViewLifecycleOwner(), new EventObserver<>(success -> {
            // Any non-null value starts the change, including false; only null is ignored.
            if(success != null){
                ChangeTariffActivity.start(getContext(), TariffChangeType.PreToPost);
            }
        }));

        viewModel.getTariffChangeMessage().observe(getViewLifecycleOwner(), new EventObserver<>(message -> {
            showTariffChangeDialog(message);
        }));

        viewModel.getTokenConfirmation().observe(getViewLifecycleOwner(), new EventObserver<>(tokenData -> {
            showTokenDialog(tokenData);
        }));

        viewModel.getOpenPackages().observe(getViewLifecycleOwner(), new EventObserver<>(success -> {
            // Opens the package list without extra arguments whatever value the event carries.
            PackagesListActivity.start(getContext(), null, null, null);
        }));

        viewModel.getPaymentActivationRequest().observe(getViewLifecycleOwner(), new EventObserver<>(success -> {
            showPaymentActivation();
        }));

        setupLteVideo();

        return binding.getRoot();
    }

    /**
     * Empty or null messages are dropped silently. Confirming the dialog may trigger the pending
     * error action for code "10083".
     */
    public void showErrorDialog(String error) {
        if (!TextUtils.isEmpty(error)) {
            OimAlertDialog.builder().setMessage(error).setPositiveButton(R.string.tamam, () -> {
                onPermissionConfirmed();
            }).show(getActivity());
        }
    }

    private void showPaymentActivation() {
        MobilePaymentActivationFragment fragment = new MobilePaymentActivationFragment();
        // The target fragment with request code 1 lets the payment activation dialog report back
        // to this fragment.
        fragment.setTargetFragment(this, 1);
        fragment.show(requireFragmentManager(), MobilePaymentActivationFragment.class.getSimpleName());
    }

    private void setupClickListeners() {
        binding.buttonFutureDatedOrder.setOnClickListener(onClickListener);
        binding.layoutDeviceCampaignButton.setOnClickListener(onClickListener);
        binding.layoutTarifeDegistir.setOnClickListener(onClickListener);
        binding.rlPreToPostTariff.setOnClickListener(onClickListener);


        // The feature container stays visible only while flag 32 is enabled.
        if (!FeatureFlags.isEnabled(32)) {
            binding.featureContainer.setVisibility(View.GONE);
        }

    }

    /**
     * These views are looked up by id on the root rather than through the binding. The block is
     * hidden unless LteVideoConfig is enabled.
     */
    private void setupLteVideo() {
        View llLteVideo = binding.getRoot().findViewById(R.id.llLteVideo);
        TextView tvLteVideoText = binding.getRoot().findViewById(R.id.tvLteVideoText);
        TextView tvLteVideoDescriptionText = binding.getRoot().findViewById(R.id.tvLteVideoDescriptionText);
        if(LteVideoConfig.isEnabled()) {
            tvLteVideoText.setText(LteVideoConfig.getTitle());
            tvLteVideoDescriptionText.setText(LteVideoConfig.getDescription());
            llLteVideo.setVisibility(View.VISIBLE);
            llLteVideo.setOnClickListener(v -> {
                FullScreenVideoActivity.start(requireActivity(), LteVideoConfig.getVideoUrl(), false, false, true,
                        "LTE Video");
            });
        } else {
            llLteVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is optional. A host activity that does not implement OnTariffResultListener
        // simply gets no tariff result callbacks.
        if (context instanceof OnTariffResultListener) {
            listener = (OnTariffResultListener) context;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the activity is not held after the fragment leaves it.
        listener = null;
    }

    @Override
    public void onPause() {
        // Stops any running refresh indicator so it does not stay frozen on screen when the tab
        // comes back.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.swipeRefreshLayout.destroyDrawingCache();
        binding.swipeRefreshLayout.clearAnimation();
        super.onPause();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onTabSelected() {
        loadData();
    }

    private void reloadData() {
        viewModel.startPreToPost();
    }

    private void loadData() {
        viewModel.loadData();
    }

    private void handleResult(TariffResult result) {
        // A result code of 0 is ignored. Any other code is stored before the host is told, so the
        // host can read it back from TariffResultStore.
        if (result != null && result.getCode() != 0) {
            TariffResultStore.save(result);
            if (listener != null) listener.onTariffResult();
        }
    }

    private void showTariffChangeDialog(String message) {
        OimAlertDialog.builder().setMessage(message)
                .setPositiveButton(R.string.onay_short, () -> ChangeTariffActivity.start(getContext(), TariffChangeType.PreToPost))
                .setNegativeButton(R.string.vazgec, null).setCancelable(false).show(getActivity());
    }

    /**
     * The message, token and tariff id are read by key. Keys that are missing reach the dialog and
     * confirmTariffChange as null.
     */
    private void showTokenDialog(Map<String, String> data) {
        OimAlertDialog.builder().setMessage(data.get("param-message"))
                .setPositiveButton(R.string.onay_short, () -> viewModel.confirmTariffChange(data.get("param-token"),
                        data.get("param-tariff-id")))
                .setNegativeButton(R.string.FUS_btn_cancel, null).setCancelable(false).show(getActivity());
    }

    private void onPermissionConfirmed() {
        if (ErrorActionHandler.getInstance().isActionRequired("10083")) {
            ErrorActionHandler.getInstance().performAction(requireActivity());
        }
    }
}
