package com.zenmefen.oim.odemeler.fiksorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrder;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResponse;
import com.obvevex.AveaOIM.R;

import unnamed.AnalyticsManager;
import unnamed.EventObserver;
import unnamed.FixOrderAdapter;
import unnamed.FixOrderConfirmEvent;
import unnamed.FixOrderScreenEvent;
import unnamed.FixOrderViewModel;
import unnamed.FragmentFiksOrderBinding;
import unnamed.PrepaidOrderListener;
import unnamed.ViewModelFactoryProvider;

/**
 * Screen listing fixed orders; it also acts as the adapter's listener, so row taps and action taps
 * come back here.
 */
public class FixOrderFragment extends BaseFragment implements PrepaidOrderListener {

    public static final String ARG_PAYMENT_ORDER_RESPONSE = "payment-order-response";
    public static final String ARG_SHOULD_RESTART = "should-restart";

    private FixOrderViewModel viewModel;
    private FixOrderAdapter adapter;


    private boolean shouldRestart;
    private PrepaidOrderResponse paymentOrderResponse;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelFactoryProvider factory = ViewModelFactoryProvider.getInstance();
        viewModel = new ViewModelProvider(this, factory.getViewModelFactory()).get(FixOrderViewModel.class);

        // Both arguments are optional; without them the response stays null and shouldRestart
        // false, and load() receives those values.
        if (getArguments() != null) {
            paymentOrderResponse = getArguments().getParcelable(ARG_PAYMENT_ORDER_RESPONSE);
            shouldRestart = getArguments().getBoolean(ARG_SHOULD_RESTART);
        }
        AnalyticsManager.getInstance().send(new FixOrderScreenEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentFiksOrderBinding binding = FragmentFiksOrderBinding
                .inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        adapter = new FixOrderAdapter(this);

        binding.ordersRecyclerView.setAdapter(adapter);

        binding.buyButton.setOnClickListener(view -> openBuyFiks());

        setTitle(getString(R.string.fiks_order_title));

        // Assumes the host is an AppCompatActivity with a support action bar; another host would
        // fail the cast or the hide() call.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }

        return binding.getRoot();
    }

    void openBuyFiks() {
        FragmentManager fragmentManager = getParentFragmentManager();
        BuyFiksFragment buyFiksFragment = new BuyFiksFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAYMENT_ORDER_RESPONSE, paymentOrderResponse);
        // The buy screen opened from here always starts in non-update mode.
        args.putBoolean("FOR_UPDATE", false);
        buyFiksFragment.setArguments(args);
        showFragment(fragmentManager, buyFiksFragment);
    }

    private void showFragment(FragmentManager fm, Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        // The tag is the class's simple name, so a second tap while a BuyFiksFragment is already
        // attached does nothing instead of stacking another copy.
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }
        fm.beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // load() runs before the observers are attached; values it posts synchronously still reach
        // them, because LiveData hands the latest value to a new observer.
        viewModel.load(paymentOrderResponse, shouldRestart);

        viewModel.getOrders().observe(getViewLifecycleOwner(), adapter::setOrders);

        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showProgress);
        // EventObserver wraps the error so one message is shown once rather than again on every
        // re-observation, such as after a view rebuild.
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorMessage));
        viewModel.getTitle().observe(getViewLifecycleOwner(), this::setTitle);

    }

    private void setTitle(String title) {
        requireBaseActivity().setToolbarTitle(title);
    }

    @Override
    public void onOrderActionClicked(PrepaidOrder prepaidOrder) {
        // The order action runs only after the user confirms; the dialog cannot be dismissed by
        // tapping outside or back.
        OimAlertDialog.builder()
                .setMessage(prepaidOrder.getConfirmationMessage())

                .setPositiveButton(R.string.onayla, () -> {
                    viewModel.submitOrderAction(prepaidOrder.getOrderId(),
                            prepaidOrder.getProductId(),
                            prepaidOrder.getAmount(),
                            prepaidOrder.getCurrency(),
                            prepaidOrder.getPaymentDate(),
                            prepaidOrder.getDescription()
                            );
                    // The confirm event is sent right after submitting, whether or not the
                    // submission later succeeds.
                    AnalyticsManager.getInstance().send(new FixOrderConfirmEvent());
                })
                .setNegativeButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(requireActivity());
    }


    @Override
    public void onOrderClicked(PrepaidOrder prepaidOrder) {
        viewModel.selectOrder(prepaidOrder, paymentOrderResponse);
    }


}
