package com.zenmefen.oim.payment.bulk_invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.payment.bulk_invoice.result.PayBulkInvoiceResultFragment;
import com.zenmefen.oim.payment.view.PaymentInfo;
import com.obvevex.AveaOIM.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.AnalyticsTracker;
import unnamed.BulkInvoiceCancelEvent;
import unnamed.CardScanLauncher;
import unnamed.BulkInvoiceConfirmEvent;
import unnamed.ErrorMessageResolver;
import unnamed.EventObserver;
import unnamed.FragmentPayBulkInvoiceBinding;
import unnamed.PayBulkInvoiceViewModel;
import unnamed.PaymentAdapter;
import unnamed.PaymentNavigator;
import unnamed.PaymentOrigin;
import unnamed.PermissionHelper;
import unnamed.ResultCode;
import unnamed.SavedStateHolder;

/**
 * Bulk bill payment form. Its inputs come from the host activity's intent, and on success it
 * replaces itself with the result fragment.
 */
public class PayBulkInvoiceFragment extends BaseFragment {

    PayBulkInvoiceViewModel viewModel;

    private final SavedStateHolder savedStateHolder = new SavedStateHolder();
    private CardScanLauncher permissionHelper;
    private String totalAmountDisplay;
    private PaymentOrigin billType;
    private List<BillInfoBean> billInfoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(PayBulkInvoiceViewModel.class);
        // State is restored before the holder is handed to the view model, so the view model sees
        // the restored values.
        savedStateHolder.restoreState(savedInstanceState);
        permissionHelper = new CardScanLauncher(requireBaseActivity());

        // readArguments writes into viewModel, so the view model has to be created before this
        // call.
        readArguments();

        FragmentPayBulkInvoiceBinding binding = FragmentPayBulkInvoiceBinding.inflate(inflater, container, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        PaymentAdapter adapter = new PaymentAdapter(layoutManager, viewModel::onItemClicked);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        viewModel.setPermissionHelper(permissionHelper);
        viewModel.setSavedStateHolder(savedStateHolder);
        viewModel.setNavigator(new PaymentNavigator(requireActivity()));

        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));

        viewModel.getPaymentSuccess().observe(getViewLifecycleOwner(), new EventObserver<>(message -> {
            // The card-saving flag is set before the result screen replaces this fragment.
            markSaveCardAllowed();
            showResult(message);
        }));

        viewModel.getPaymentConfirmation().observe(getViewLifecycleOwner(), new EventObserver<>(o -> {
            // The resolved template takes two values in this order: the display total, then the
            // payment source name.
            String message = String.format(
                    ErrorMessageResolver.resolve(requireContext(), R.string.bulk_invoice_popup_text, "9510"),
                    totalAmountDisplay,
                    viewModel.getPaymentSourceName());
            OimAlertDialog.builder()
                    .setMessage(message)
                    .setPositiveButton(R.string.DIALOG_Onay, () -> {
                        AnalyticsTracker.getInstance().track(new BulkInvoiceConfirmEvent());
                        // Payment only starts after the user confirms. The dialog cannot be
                        // dismissed without choosing, so either a confirm or a cancel event is
                        // always tracked.
                        viewModel.pay();
                    })
                    .setNegativeButton(R.string.DIALOG_Vazgec, () -> AnalyticsTracker.getInstance().track(new BulkInvoiceCancelEvent()))
                    .setCancelable(false)
                    .show(requireActivity());
        }));

        viewModel.getItems().observe(getViewLifecycleOwner(), adapter::setItems);

        viewModel.setBillType(billType);

        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateHolder.saveState(outState);
    }

    @Override
    public void showError(String errorMessage) {
        OimAlertDialog.builder().setMessage(errorMessage).show(requireActivity());
    }

    private void readArguments() {
        String eventName = requireActivity().getIntent().getStringExtra(PayBulkInvoiceActivity.EXTRA_EVENT_NAME);
        PaymentInfo argPaymentInfo = requireActivity().getIntent().getParcelableExtra(PayBulkInvoiceActivity.EXTRA_BILL_INFO);
        billInfoList = requireActivity().getIntent().getParcelableArrayListExtra(PayBulkInvoiceActivity.EXTRA_BILL_INFO_LIST);
        billType = (PaymentOrigin) requireActivity().getIntent().getSerializableExtra(PayBulkInvoiceActivity.EXTRA_FROM_BILL_TYPE);
        // A missing total falls back to 0.
        double totalAmount = requireActivity().getIntent().getDoubleExtra(PayBulkInvoiceActivity.EXTRA_BILL_TOTAL_AMOUNT, 0d);
        totalAmountDisplay = requireActivity().getIntent().getStringExtra(PayBulkInvoiceActivity.EXTRA_BILL_TOTAL_AMOUNT_DISPLAY);

        viewModel.setEventName(eventName);
        viewModel.setTotalAmount(totalAmount, totalAmountDisplay);
        viewModel.setBillInfo(argPaymentInfo, billInfoList);
    }

    /**
     * Joins the non-blank due dates with ", ". The separator is decided by list position, so a
     * blank last entry leaves a trailing ", ". For example, dates A, B and blank give "A, B, ".
     */
    private String buildBillDates() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < billInfoList.size(); i++) {
            String date = billInfoList.get(i).getFormattedMonthYearDueDate();
            if (StringUtils.isNotBlank(date)) {
                builder.append(date);
                if (i < billInfoList.size() - 1)
                    builder.append(", ");
            }
        }
        return builder.toString();
    }

    private void showResult(String message) {
        PayBulkInvoiceResultFragment fragment = new PayBulkInvoiceResultFragment();
        Bundle args = new Bundle();

        String description = String.format(ErrorMessageResolver.resolve(requireContext(), R.string.bulk_invoice_result_text, "9514"),
                totalAmountDisplay, buildBillDates());

        args.putBoolean("save-card-requested", viewModel.isSaveCardRequested());
        args.putString("result-message", message);
        args.putString("result-description", description);
        fragment.setArguments(args);
        requireBaseActivity().replaceFragment(android.R.id.content, fragment, false);
    }

    public void handlePaymentResult(Intent data) {
        // With null data the code stays UNKNOWN_ERROR; with data but no "res_code" extra it
        // becomes FAILURE.
        int resultCode = ResultCode.UNKNOWN_ERROR.getStatus();
        String errorMessage = null;
        String visitedUrls = null;
        if (data != null) {
            resultCode = data.getIntExtra("res_code", ResultCode.FAILURE.getStatus());
            errorMessage = data.getStringExtra("f_detail");
            visitedUrls = data.getStringExtra("visited-urls");
        } else {
            errorMessage = "Intent data is null onActivityResult";
        }
        viewModel.onPaymentResult(resultCode, errorMessage, visitedUrls);
    }

    private void markSaveCardAllowed() {
        AveaOIMApplication.getInstance().setSaveCardAllowed(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 5 is the one this fragment handles; other codes go to the default handling.
        if (PermissionHelper.handleResult(requireActivity(), 5, requestCode, permissions, grantResults)) {
            permissionHelper.startScan();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
