/*
 * Lets the user pick one fixed-line package and confirm it. onCreate reads the order list and,
 * only when FOR_UPDATE is set, the order to replace. onCreateView adds one radio button per order
 * that is not active and tags each button with its PrepaidOrder. The buy button finds the checked
 * button, shows that order's confirmation text and, on approval, give passes the tagged order to
 * the shared FixOrderViewModel. Loading and error state come back from the same view model and are
 * observed for the view's lifetime.
 */
package com.zenmefen.oim.odemeler.fiksorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrder;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResponse;

import unnamed.EventObserver;
import unnamed.FixOrderViewModel;
import unnamed.FragmentBuyFiksBinding;
import unnamed.ViewModelFactoryProvider;

/**
 * The fixed-line package to order: one of the packages not ordered yet, or (FOR_UPDATE) another
 * package in place of the given order's. Confirmed, the chosen package's order is given and, when
 * changing, the old order is cancelled.
 */
public class BuyFiksFragment extends BaseFragment {

    /**
     * When this flag is false or absent, ARG_ORDER is never read and the screen buys a package
     * rather than changing one.
     */
    public static final String ARG_FOR_UPDATE = "FOR_UPDATE";
    public static final String ARG_ORDER = "order";

    private FixOrderViewModel viewModel;
    /**
     * The order list passed under FixOrderFragment's key; when it is null the package group stays
     * empty.
     */
    private PrepaidOrderResponse response;
    /**
     * The order being replaced. It is non-null only when ARG_FOR_UPDATE was true, and being
     * non-null is what switches both the title and give() to the change path.
     */
    private PrepaidOrder current;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, ViewModelFactoryProvider.getInstance().getFactory()).get(FixOrderViewModel.class);
        response = requireArguments().getParcelable(FixOrderFragment.ARG_PAYMENT_ORDER_RESPONSE);
        // getBoolean returns false for a missing key, so a missing flag means a new purchase.
        current = requireArguments().getBoolean(ARG_FOR_UPDATE) ? requireArguments().getParcelable(ARG_ORDER) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBuyFiksBinding binding = FragmentBuyFiksBinding.inflate(inflater, container, false);
        if (response != null) {
            for (PrepaidOrder order : response.getOrders()) {
                // Orders that are already active are skipped, so only packages not yet given are
                // offered.
                if (!order.isActive()) {
                    RadioButton choice = new RadioButton(requireContext());
                    choice.setText(order.getProductName() + " - " + order.getDescription());
                    // The order is kept on the button's tag so the click handler can recover it
                    // without a parallel list.
                    choice.setTag(order);
                    binding.packages.addView(choice);
                }
            }
        }
        binding.title.setText(current == null ? R.string.fiks_order_buy : R.string.fiks_order_change);
        binding.buyButton.setOnClickListener(v -> {
            // getCheckedRadioButtonId is -1 when nothing is checked, and findViewById then yields
            // null, which leads to the "choose" alert.
            RadioButton chosen = binding.packages.findViewById(binding.packages.getCheckedRadioButtonId());
            if (chosen == null) {
                OimAlertDialog.builder().setMessage(R.string.fiks_order_choose).show(requireActivity());
                return;
            }
            PrepaidOrder order = (PrepaidOrder) chosen.getTag();
            // The order is given only from the positive button. The dialog is not cancelable, so
            // the user must press one of its two buttons.
            OimAlertDialog.builder()
                    .setMessage(order.getConfirmationMessage())
                    .setPositiveButton(R.string.onayla, () -> give(order))
                    .setNegativeButton(R.string.vazgec, null)
                    .setCancelable(false)
                    .show(requireActivity());
        });
        // Observing with the view lifecycle removes these observers when the view is destroyed, so
        // they are not doubled when the view is recreated.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorMessage));
        return binding.getRoot();
    }

    /**
     * Loads the view model with the same response first. Whether current is null alone decides the
     * next step: a change from current to the chosen package, or a submission of the chosen
     * order's fields one by one.
     */
    private void give(PrepaidOrder order) {
        viewModel.load(response, false);
        if (current != null) {
            viewModel.changePackage(current, order);
        } else {
            // getProductId returns the order's productCode.
            viewModel.submitOrderAction(order.getOrderId(), order.getProductId(), order.getAmount(),
                    order.getCurrency(), order.getPaymentDate(), order.getDescription());
        }
    }
}
