package com.zenmefen.oim.payment.bulk_invoice.result;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmefen.oim.BaseFragment;

import unnamed.FragmentPayBulkInvoiceResultBinding;
import unnamed.PaymentTracker;

/**
 * Shows the outcome of a bulk invoice payment; all text comes from the fragment arguments, so a
 * missing key leaves that binding value null.
 */
public class PayBulkInvoiceResultFragment extends BaseFragment {
    public static final String KEY_SAVE_CARD_REQUESTED = "save-card-requested";
    public static final String KEY_RESULT_MESSAGE = "result-message";
    public static final String KEY_RESULT_DESCRIPTION = "result-description";
    private String resultMessage;
    private String resultDescription;
    private boolean saveCardRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resultMessage = getArguments().getString(KEY_RESULT_MESSAGE);
            resultDescription = getArguments().getString(KEY_RESULT_DESCRIPTION);
            saveCardRequested = getArguments().getBoolean(KEY_SAVE_CARD_REQUESTED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPayBulkInvoiceResultBinding binding = FragmentPayBulkInvoiceResultBinding.inflate(inflater, container, false);
        binding.setResultMessage(resultMessage);
        binding.setResultDescription(resultDescription);
        // Ties binding updates to the view lifecycle rather than the fragment, so nothing is
        // pushed to a destroyed view.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        binding.closeButton.setOnClickListener(view -> {
            trackPayment();
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        requireBaseActivity().actionBar.hide();
    }

    private void trackPayment() {
        // Tracks when "10077" is enabled, or when a card save was requested and "10079" is
        // enabled; otherwise no event is sent.
        boolean configured = PaymentTracker.getInstance().isEnabled("10077") || (saveCardRequested && PaymentTracker.getInstance().isEnabled("10079"));
        if (configured) {
            PaymentTracker.getInstance().track();
        }
    }
}
