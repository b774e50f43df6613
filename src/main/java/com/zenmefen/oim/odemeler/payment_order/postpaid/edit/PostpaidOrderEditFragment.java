package com.zenmefen.oim.odemeler.payment_order.postpaid.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.CancelOrderDismissScreen;
import unnamed.CancelOrderScreen;
import unnamed.EditOrderDismissScreen;
import unnamed.EditOrderScreen;
import unnamed.ErrorMessageResolver;
import unnamed.EventObserver;
import unnamed.MsisdnFormatter;
import unnamed.Navigator;
import unnamed.FragmentPostpaidOrderEditBinding;
import unnamed.PaymentAdapter;
import unnamed.PaymentItem;
import unnamed.PermissionHelper;
import unnamed.PostpaidOrderEditViewModel;
import unnamed.ViewModelFactories;

/**
 * Edit/cancel screen for one postpaid payment order; all order and card details arrive as fragment
 * arguments under the keys below and are passed unchanged to the view model.
 */
public class PostpaidOrderEditFragment extends BaseFragment {

    public static final String ID_KEY = "id";
    public static final String STAN_KEY = "stan";
    public static final String CARD_NO_KEY = "card-no";
    public static final String EXP_DATE_KEY = "exp-date";
    public static final String CARD_BANK_CODE_KEY = "card-bank-code";
    public static final String HAS_CANCEL_KEY = "has-cancel";
    private FragmentPostpaidOrderEditBinding binding;
    public PostpaidOrderEditViewModel viewModel;
    private String orderId;
    private String stan;
    private String cardNo;
    private String expDate;
    private String cardBankCode;
    private boolean hasCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model survives configuration changes but not
        // removal of the fragment.
        viewModel = new ViewModelProvider(
                this,
                ViewModelFactories.getInstance().getFactory()
        ).get(PostpaidOrderEditViewModel.class);
        // With no arguments every field stays null and hasCancel false; load still runs with those
        // values.
        if (getArguments() != null) {
            orderId = getArguments().getString(ID_KEY);
            stan = getArguments().getString(STAN_KEY);
            cardNo = getArguments().getString(CARD_NO_KEY);
            expDate = getArguments().getString(EXP_DATE_KEY);
            cardBankCode = getArguments().getString(CARD_BANK_CODE_KEY);
            hasCancel = getArguments().getBoolean(HAS_CANCEL_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = FragmentPostpaidOrderEditBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // The formatted number is set once at inflation and is not observed for later changes.
        binding.setMsisdn(MsisdnFormatter.format(User.getInstance().getCustomerBean().getMsisdn()));
        // Needed so LiveData-bound expressions in the layout update and stop with the view, not
        // the fragment.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so returning from the back stack reloads the order.
        viewModel.load(orderId, stan, cardNo, expDate, cardBankCode, hasCancel);
        viewModel.getItems().observe(getViewLifecycleOwner(), this::showItems);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        // Wrapped in EventObserver so an error already shown is not shown again when the view is
        // recreated.
        viewModel.getError()
                .observe(
                        getViewLifecycleOwner(),
                        new EventObserver<>(this::showError)
                );
        viewModel.getConfirmDialog()
                .observe(
                        getViewLifecycleOwner(),
                        this::showConfirmDialog
                );
    }

    /**
     * Builds a new layout manager and adapter on every emission; the adapter needs the same layout
     * manager the list uses.
     */
    private void showItems(List<PaymentItem> items) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        PaymentAdapter adapter = new PaymentAdapter(linearLayoutManager, viewModel::onItemSelected);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(items);
    }

    /**
     * Both messages are resolved even when only one is shown; each fills its single format
     * argument with the formatted MSISDN.
     */
    private void showConfirmDialog(boolean isCancel) {

        String msisdn = MsisdnFormatter.format(User.getInstance().getCustomerBean().getMsisdn());

        // The string resource is the fallback; the quoted code selects the message
        // ErrorMessageResolver looks up.
        String editMessage = String.format(
                ErrorMessageResolver.resolve(
                        requireContext(),
                        R.string.postpaid_order_edit_message,
                        "9438"
                ),
                msisdn
        );

        String message = isCancel
                ? String.format(
                        ErrorMessageResolver.resolve(
                                requireContext(),
                                R.string.postpaid_order_cancel_message,
                                "9508"
                        ),
                        msisdn
                )
                : editMessage;

        // Not cancelable, so the user must choose a button and one of the two navigation events is
        // always sent.
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(
                        R.string.onayla,
                        () -> {
                            // Navigation is sent before submit, so the target screen is already
                            // shown when the request starts.
                            Navigator.getInstance()
                                    .navigate(isCancel
                                            ? new CancelOrderScreen()
                                            : new EditOrderScreen());
                            viewModel.submit(isCancel);
                        }
                )
                .setNegativeButton(
                        R.string.vazgec,
                        () -> Navigator.getInstance()
                                .navigate(isCancel
                                        ? new CancelOrderDismissScreen()
                                        : new EditOrderDismissScreen())
                )
                .setCancelable(false)
                .show(requireActivity());
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // Only when the handler reports the request as handled and granted is the view model told
        // to continue.
        if (PermissionHelper.handleResult(
                requireActivity(),
                5,
                requestCode,
                permissions,
                grantResults
        )) {
            viewModel.onPermissionGranted();
        }
    }
}
