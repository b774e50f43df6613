package com.tt.ohm.faturalar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;

import io.card.payment.CreditCard;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventObserver;
import unnamed.FragmentPaymentOrderSetUpBinding;
import unnamed.Logger;
import unnamed.MessageDialog;
import unnamed.PaymentOrderRepository;
import unnamed.PaymentOrderSetUpViewModel;
import unnamed.RequestCodes;
import unnamed.CardInputUtils;

/**
 * Card entry screen for setting up a payment order. On submit it registers the card, then sets up
 * the order for the subscriber type taken from the arguments.
 */
public class PaymentOrderSetUpFragment extends BaseFragment {
    private static final String SUBSCRIBER_TYPE_ARG = "subscriber_type";
    private static final String SERVICE_NO_ARG = "service_no";
    private PaymentOrderSetUpViewModel viewModel;
    private FragmentPaymentOrderSetUpBinding binding;
    private String subscriberType = null;
    private String serviceNo = null;
    // Returns to the main menu page
    private Handler navigationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent i = new Intent(requireContext(), MenuPageActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Either value stays null if its argument is missing, and null is passed on to the
            // view model on submit.
            subscriberType = getArguments().getString(SUBSCRIBER_TYPE_ARG);
            serviceNo = getArguments().getString(SERVICE_NO_ARG);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPaymentOrderSetUpBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(PaymentOrderSetUpViewModel.class);
        viewModel.setRepository(new PaymentOrderRepository(getContext()));
        viewModel.setPageTitle("Talimat Ver");
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel.getMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessage));
        viewModel.getResultMessage().observe(getViewLifecycleOwner(), new EventObserver<>(
                isSuccess -> {
                    showMessage(isSuccess, MessageDialog.TYPE_INFO, navigationHandler);
                }
        ));
        binding.scanCardButton.setOnClickListener(cardioClickListener);

        binding.cardNumberInput.addTextChangedListener(CardInputUtils.cardNumberWatcher());

        // Local copies let the lambdas below capture effectively final values.
        String subscriberType = this.subscriberType;
        String serviceNo = this.serviceNo;


        binding.submitButton.setOnClickListener(v -> {
            viewModel.submitPaymentOrder(subscriberType, serviceNo);
        });

        viewModel.getRegisterResult().observe(getViewLifecycleOwner(), barcodeModel -> {
            if (barcodeModel != null) {
                // Each non-null register result adds a new observer on a fresh set-up call, so
                // repeated results trigger repeated set-up requests.
                viewModel.setUpPaymentOrder(subscriberType).observe(getViewLifecycleOwner(), setupModel -> {

                });

            }
        });

        viewModel.getLoading().observe(getViewLifecycleOwner(), res -> {
            if (res != null) {

                setLoading(res, false);
            }
        });
        viewModel.getPaymentGatewayParameters().observe(getViewLifecycleOwner(), parameters -> {

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.SCAN_CARD) {
            // The scan branch does not check resultCode and depends only on the scan extra being
            // present.
            if (data != null && data.hasExtra("io.card.payment.scanResult")){
                CreditCard result = data.getParcelableExtra("io.card.payment.scanResult");
                // The number is written in its formatted form, and the cardNumberWatcher attached
                // to the input also sees this text.
                String cardNum = result.getFormattedCardNumber();
                binding.cardNumberInput.setText(cardNum);
                if (result.isExpiryValid()) {
                    String formattedMonth = CardInputUtils.formatMonth(result.expiryMonth);
                    // Expiry is written as month, a dot, then year, the same dotted form the
                    // card-map branch splits.
                    binding.expiryDateInput.setText(formattedMonth + "." + result.expiryYear);
                }
                if (result.cvv != null) {
                    binding.cvvInput.setText(result.cvv);
                }
            }
        } else if (requestCode == RequestCodes.CARD_MAP && resultCode == Activity.RESULT_OK) {
            // This branch expects a "map" extra whenever the result is RESULT_OK; a missing extra
            // throws here.
            HashMap<String, Object> map = (HashMap<String, Object>) data.getSerializableExtra("map");
            String cardNum = (String) map.get("cardNumber");
            if (cardNum != null){
                binding.cardNumberInput.setText(cardNum);
            }
            String expDate = (String) map.get("expireDate");
            if (expDate != null){
                // The expiry is split on a literal dot, so "07.2027" gives month "07" and year
                // "2027". A value without a dot throws ArrayIndexOutOfBoundsException at index 1.
                String[] expDateValues = expDate.split("\\.");
                binding.expiryDateInput.setExpirationDate(expDateValues[0], expDateValues[1]);
            }
            // Writes every map entry key, without its value, to the debug log.
            for (Map.Entry<String, Object> entry : map.entrySet())
            {
               Logger.debug("%s" , entry.getKey());
            }
        }
    }

    @Override
    public void setUpHeader() {
        actionView.setVisibility(View.GONE);
        titleView.setText(activity.getString(R.string.kartbilgileri));
    }
}
