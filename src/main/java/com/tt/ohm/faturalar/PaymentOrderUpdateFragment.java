package com.tt.ohm.faturalar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;

import io.card.payment.CreditCard;

import unnamed.EventObserver;
import unnamed.FragmentPaymentOrderSetUpBinding;
import unnamed.PaymentOrderRepository;
import unnamed.PaymentOrderSetUpViewModel;
import unnamed.CardInputUtils;

/**
 * Card entry screen for updating a payment order. It reuses the set-up layout and view model, but
 * its submit chain calls updatePaymentOrder instead.
 */
public class PaymentOrderUpdateFragment extends BaseFragment {
    private static final String SUBSCRIBER_TYPE_ARG = "subscriber_type";
    private static final String SERVICE_NO_ARG = "service_no";
    private static final String SERVICE_ID = "366";
    private static final String AUTO_PAYMENT_UPDATE_KEY = "otomatikOdemeGuncelle";
    private FragmentPaymentOrderSetUpBinding binding;
    private PaymentOrderSetUpViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(PaymentOrderSetUpViewModel.class);
        viewModel.setRepository(new PaymentOrderRepository(getContext()));
        viewModel.setPageTitle("Talimat G\u00fcncelle");
        binding = FragmentPaymentOrderSetUpBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.scanCardButton.setOnClickListener(cardioClickListener);
        binding.cardNumberInput.addTextChangedListener(CardInputUtils.cardNumberWatcher());
        String subscriberType = null;
        String serviceNo = null;
        if (getArguments() != null) {
            subscriberType = getArguments().getString(SUBSCRIBER_TYPE_ARG);
            serviceNo = getArguments().getString(SERVICE_NO_ARG);
        }

        String finalSubscriberType = subscriberType;
        String finalServiceNo = serviceNo;
        binding.submitButton.setOnClickListener(v -> {
            viewModel.submitPaymentOrder(finalSubscriberType, finalServiceNo);
        });

        // The view lifecycle owner is used inside onCreateView; each non-null register result
        // starts a new update call.
        viewModel.getRegisterResult().observe(getViewLifecycleOwner(), barcodeModel -> {
                    if (barcodeModel != null) {
                        viewModel.updatePaymentOrder(finalSubscriberType).observe(getViewLifecycleOwner(), response -> {
                        });
                    }
                });

        viewModel.getPaymentGatewayParameters().observe(getViewLifecycleOwner(), parameters -> {

        });

        viewModel.getLoading().observe(getViewLifecycleOwner(), res -> {
            if (res != null) {
                setLoading(res, false);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessage));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying a scan extra is handled, whatever the request or result code.
        if (data != null && data.hasExtra("io.card.payment.scanResult")) {
            CreditCard result = data.getParcelableExtra("io.card.payment.scanResult");
            String cardNum = result.getFormattedCardNumber();
            if (result.isExpiryValid()) {
                String expMonth = CardInputUtils.formatMonth(result.expiryMonth);
                binding.expiryDateInput.setText(expMonth + "." + result.expiryYear);
            }
            binding.cardNumberInput.setText(cardNum);
            // Event tags are the user tag, the service tag and the update key joined by commas,
            // for example "u,s,otomatikOdemeGuncelle".
            String tags = MobileOhmApplication.getSession().getCustomerNo() + "," +
                    MobileOhmApplication.getSession().getServiceNumber() + "," + AUTO_PAYMENT_UPDATE_KEY;
            trackEvent(SERVICE_ID, tags);
        }
        // A null result clears all three card fields, so a cancelled scan wipes earlier input.
        if (data == null) {
            binding.cardNumberInput.setText("");
            binding.expiryDateInput.setText("");
            binding.cvvInput.setText("");
        }
    }

    @Override
    public void setUpHeader() {
        titleView.setText(activity.getString(R.string.kartbilgileri));
        actionView.setVisibility(View.GONE);
        // The button text is set even though the button stays hidden.
        actionView.setText(R.string.accept);
    }
}
