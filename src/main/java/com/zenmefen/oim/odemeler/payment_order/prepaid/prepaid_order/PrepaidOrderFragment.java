package com.zenmefen.oim.odemeler.payment_order.prepaid.prepaid_order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrder;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResponse;
import com.obvevex.AveaOIM.R;

import unnamed.ApiClient;
import unnamed.EventObserver;
import unnamed.GpoRequest;
import unnamed.OrderActionListener;
import unnamed.OrderTypeProvider;
import unnamed.PrepaidOrderAdapter;
import unnamed.FragmentPrepaidOrderBinding;
import unnamed.PrepaidOrderViewModel;
import unnamed.ViewModelFactoryProvider;

/**
 * Lists prepaid orders for one response. The bottom button's action depends on the order type held
 * by OrderTypeProvider.
 */
public class PrepaidOrderFragment extends BaseFragment implements OrderActionListener {

    private PrepaidOrderViewModel viewModel;

    public static final String EXTRA_RESPONSE = "payment-order-response";
    public static final String EXTRA_SHOULD_RESTART = "should-restart";

    private PrepaidOrderResponse response;
    private PrepaidOrderAdapter orderAdapter;

    private boolean shouldRestart;

    private int orderType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelFactoryProvider factoryProvider = ViewModelFactoryProvider.getInstance();
        viewModel = new ViewModelProvider(this, factoryProvider.getFactory())
                .get(PrepaidOrderViewModel.class);

        // Without arguments, response stays null and shouldRestart false; both are still passed to
        // the view model.
        if (getArguments() != null) {
            response = getArguments().getParcelable(EXTRA_RESPONSE);
            shouldRestart = getArguments().getBoolean(EXTRA_SHOULD_RESTART);
        }

        // The GPO request is sent on every onCreate, including recreation, and its reply is not
        // handled here.
        String gpo = User.getInstance().getCustomerBean().getGpo();
        GpoRequest gpoRequest = new GpoRequest(gpo);

        ApiClient.getInstance()
                .send(gpoRequest);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        FragmentPrepaidOrderBinding binding = FragmentPrepaidOrderBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        orderAdapter = new PrepaidOrderAdapter(this);
        binding.recycler.setAdapter(orderAdapter);
        setTitle(getString(R.string.payment_order));

        // Order type 0 submits a payment and 1 submits fiks with the response. Any other value
        // leaves the button with no text or listener.
        orderType = OrderTypeProvider.getInstance().getItem();

        if (orderType == 0) {

            binding.button.setText(getString(R.string.payment_order_package));
            binding.button.setOnClickListener(v -> {
                viewModel.submitPayment();
            });
        } else if (orderType == 1) {

            binding.button.setText(getString(R.string.fiks_order_package));
            binding.button.setOnClickListener(v -> {
                viewModel.submitFiks(response);
            });
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init comes before the observers are attached so they receive the state it sets up.
        viewModel.init(response, shouldRestart);

        viewModel.getOrderList().observe(getViewLifecycleOwner(),
                orderAdapter::submitList);

        viewModel.getProgress().observe(getViewLifecycleOwner(),
                this::showProgress);

        // EventObserver wraps the error so each error is handled once rather than on every
        // re-delivery.
        viewModel.getError().observe(getViewLifecycleOwner(),
                new EventObserver<>(this::showError));

        viewModel.getTitle().observe(getViewLifecycleOwner(),
                this::setTitle);
    }

    private void setTitle(String title) {
        requireBaseActivity().setToolbarTitle(title);
    }

    @Override
    public void onConfirm(@NonNull PrepaidOrder order) {
        // The order is confirmed only through the positive button; the dialog cannot be cancelled
        // by tapping outside it.
        OimAlertDialog
                .builder()
                .setMessage(order.getConfirmMessage())
                .setPositiveButton(R.string.onayla, () -> {
                    viewModel.confirmOrder(order.getOrderId(),
                            order.getProductCode(),
                            order.getProductName(),
                            order.getAmount(),
                            order.getCurrency(),
                            order.getPeriod());
                })
                .setNegativeButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(requireActivity());
    }

    @Override
    public void onOrderSelected(@NonNull PrepaidOrder order) {
        viewModel.submitOrder(order, response);
    }
}
