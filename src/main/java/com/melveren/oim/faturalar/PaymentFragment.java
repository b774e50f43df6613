package com.melveren.oim.faturalar;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.NfcActivity;
import com.melveren.oim.models.BillInfo;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

import unnamed.AnalyticsTracker;
import unnamed.BillInfoNfcClickEvent;
import unnamed.AppLog;
import unnamed.CardInputUtils;
import unnamed.CardReadDialog;
import unnamed.EventDispatcher;
import unnamed.EventObserver;
import unnamed.EventTracker;
import unnamed.FeatureManager;
import unnamed.FragmentPaymentBinding;
import unnamed.NfcClickEvent;
import unnamed.PayBillNfcClickEvent;
import unnamed.PayBillPayClickEvent;
import unnamed.PaymentEvent;
import unnamed.PaymentFragmentHelper;
import unnamed.PaymentViewModel;
import unnamed.ResourceProvider;
import unnamed.ResultCode;
import unnamed.SessionStore;
import unnamed.OperationStatus;

public class PaymentFragment extends BaseFragment {
    public static final String IS_FROM_PAY_BILL = "is_from_pay_bill";
    public static final String IS_FROM_BILL_INFO = "is_from_bill_info";
    public static final String BILL_LIST = "billList";
    public static final String GIVE_INSTRUCTION_CLICK = "give_instruction_click";
    public static final String OTHER_CUSTOMER_ID_NO = "other_customer_identification_no";
    private static final int CARD_IO_REQUEST_CODE = 100;
    private static final int NFC_REQUEST_CODE = 200;
    private PaymentFragmentHelper weakRefHelper;
    private boolean isLegal;
    private PaymentViewModel viewModel;
    private FragmentPaymentBinding binding;
    private List<BillInfo> billList;
    private SessionStore sessionManager;
    private String otherCustomerIdNo;
    private boolean isFromPayBill = false;
    private boolean isFromBillInfo = false;
    private boolean othersBill;
    private boolean nfcAvailable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment, container, false);
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        viewModel.setResourceProvider(new ResourceProvider(getContext()));
        viewModel.setButtonText(getResources().getString(R.string.btn_ode));
        weakRefHelper = new PaymentFragmentHelper(new WeakReference<>(this));
        sessionManager = SessionStore.get(requireActivity());
        if (getArguments() != null) {
            billList = getArguments().getParcelableArrayList(PaymentFragment.BILL_LIST);
            otherCustomerIdNo = getArguments().getString(PaymentFragment.OTHER_CUSTOMER_ID_NO);
            isFromPayBill = getArguments().getBoolean(IS_FROM_PAY_BILL);
            isFromBillInfo = getArguments().getBoolean(IS_FROM_BILL_INFO);
        }

        // The total is summed as a float across all bills; an empty list gives 0.
        float totalBillAmount = 0;
        for (BillInfo billInfo : billList) {
            totalBillAmount += billInfo.getAmount();
        }

        viewModel.setAmount(totalBillAmount);
        loadBills();
        binding.setViewModel(viewModel);
        // Unlike the reads above, these two dereference getArguments() without a null check, so
        // arguments are required here as well.
        isLegal = getArguments().getBoolean("HUKUKAODEMEINTIKAL");
        othersBill = getArguments().getBoolean("others_bill", false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.etCardNumber.addTextChangedListener(CardInputUtils.cardNumberWatcher());

        viewModel.getCount().observe(getViewLifecycleOwner(), integer -> {

        });

        viewModel.getSecureToken().observe(getViewLifecycleOwner(), model -> {
        });

        // Every bills response is passed to the helper, which holds this fragment only through a
        // WeakReference so a pending result does not keep a destroyed fragment alive.
        viewModel.getBillsResponse().observe(getViewLifecycleOwner(), listBaseResponseModel -> weakRefHelper.handle(viewModel.getResult()));

        // Loading the bills after a vault registration happens only for a non-null response.
        viewModel.getRegisterVaultResponse().observe(getViewLifecycleOwner(), registerVaultResponseModelBaseResponseModel -> {
            if (registerVaultResponseModelBaseResponseModel != null) {
                loadBills();
            }
        });

        // EventObserver wraps one-shot events so a message or error dialog is not shown again when
        // the observer re-attaches after a configuration change.
        viewModel.getMessageEvent().observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessage));

        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorDialog));
        binding.btnPay.setOnClickListener(view1 -> {
            if (isFromPayBill)
                AnalyticsTracker.getInstance().track(new PayBillPayClickEvent(OperationStatus.SUCCESS));

            // The tag is reported only when feature 6 is enabled; the payment itself runs either
            // way.
            if (FeatureManager.getInstance().isEnabled("6")) {
                EventTracker.getInstance().track("tmar09");
            }
            viewModel.pay(otherCustomerIdNo);
        });
        binding.btnNfc.setOnClickListener(nfcClickListener);
        // A null default adapter means the device has no NFC hardware, so the NFC button falls
        // back straight to camera scanning.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            nfcAvailable = false;
        }
    }

    /**
     * The category is chosen in priority order: legal follow-up wins over another customer's bill,
     * which wins over the user's own bill.
     */
    public void trackPayment(OperationStatus result) {
        if (isLegal) {
            AnalyticsTracker.getInstance().track(new PaymentEvent(result, viewModel.getPaymentLabel().get(), "Yasal Takip"));
        } else if (othersBill) {
            AnalyticsTracker.getInstance().track(new PaymentEvent(result, viewModel.getPaymentLabel().get(), "Başkasına Ait Fatura"));
        } else {
            AnalyticsTracker.getInstance().track(new PaymentEvent(result, viewModel.getPaymentLabel().get(), "Kendine Ait"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the 3D Secure flow. A missing "res_code" is treated as FAILURE, which is
        // handled as a failed payment together with REDIRECTION_ERROR below.
        // The intent is dereferenced without a null check.
        if (requestCode == 3012) {
            int statuscode = intent.getIntExtra("res_code", ResultCode.FAILURE.getStatus());
            String failDetail = intent.getStringExtra("f_detail");

            if (statuscode == ResultCode.CANCELED.getStatus()) {
                showAlert(getString(R.string.SECURE_3D_cancel_error_message));
                viewModel.onPaymentFailed(statuscode, failDetail);
                trackPayment(OperationStatus.FAIL);
            } else if (statuscode == ResultCode.REDIRECTION_ERROR.getStatus()
                    || statuscode == ResultCode.FAILURE.getStatus()) {
                showAlert(getString(R.string.SECURE_3D_fail_error_message));
                viewModel.onPaymentFailed(statuscode, failDetail);
                trackPayment(OperationStatus.FAIL);
            } else {
                // Any status other than the handled failures reloads the bills and notifies
                // listeners for the current account.
                loadBills();
                trackPayment(OperationStatus.SUCCESS);

                EventDispatcher.getInstance().dispatch(session.getAccountKey());

            }
            // The visited URLs are passed on whatever the outcome.
            String visitedUrls = intent.getStringExtra("visited-urls");
            viewModel.setVisitedUrls(visitedUrls);
        } else if (requestCode == CARD_IO_REQUEST_CODE) {
            // A cancelled scan returns no scan result, so the fields are left as they were.
            if (intent != null && intent.hasExtra("io.card.payment.scanResult")) {
                CreditCard creditCard = intent.getParcelableExtra("io.card.payment.scanResult");
                binding.etCardNumber.setText(creditCard.getFormattedCardNumber());
                // The expiry is filled in only when card.io reports it valid; the month is
                // formatted by CardUtils and joined to the year with a dot.
                if (creditCard.isExpiryValid()) {
                    String month = CardInputUtils.formatMonth(creditCard.expiryMonth);
                    binding.etExpireDate.setText(month + "." + creditCard.expiryYear);
                }
                if (creditCard.cvv != null) {
                    binding.etCvv.setText(creditCard.cvv);
                }
            }
        } else if (requestCode == NFC_REQUEST_CODE) {
            // Only a successful read carries the "map" extra; any other result code leaves the
            // fields unchanged.
            if (resultCode == Activity.RESULT_OK) {
                HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("map");
                String cardNumber = map.get("cardNumber");
                if (cardNumber != null) binding.etCardNumber.setText(cardNumber);
                String expireDate = map.get("expireDate");
                if (expireDate != null) {
                    // An expiry of the form "MM/YY" is split on "/"; a value without a slash gives
                    // a single element and is ignored.
                    String split[] = expireDate.split("/");
                    if (ArrayUtils.getLength(split) > 1)
                        binding.etExpireDate.setExpirationDate(split[0], split[1]);
                }

                // Only the keys are logged; the values hold card data
                for (Map.Entry<String, String> str : map.entrySet()) {
                    AppLog.info("%s", str.getKey());
                }
            }
        }
    }

    /**
     * Offers two choices: give an instruction, which records the request and navigates to
     * destination 2, or go back. Going back sets backFromPayment only when hosted in MenuActivity,
     * otherwise it does nothing.
     */
    public void showErrorDialog(String reason) {
        showDialog(reason, getString(R.string.talimat_ver), (dialog, which) -> {
            sessionManager.setInstructionRequested(true);
            navigator.navigate(2, null);
        }, getString(R.string.tamam), (dialog, which) -> {
            if (getActivity() != null && getActivity() instanceof MenuActivity) {
                ((MenuActivity) getActivity()).backFromPayment = true;
                getActivity().onBackPressed();
            }
        });
    }

    public void startCardScan() {
        // Expiry is required, while CVV, postal code and name are not. Manual entry is suppressed
        // so the scanner returns only scanned data.
        Intent scanIntent = new Intent(requireActivity(), CardIOActivity.class);
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", false);
        scanIntent.putExtra("io.card.payment.requirePostalCode", false);
        scanIntent.putExtra("io.card.payment.requireCardholderName", false);
        scanIntent.putExtra("io.card.payment.guideColor", getResources().getColor(R.color.tt_blue));
        scanIntent.putExtra("io.card.payment.scanInstructions", getString(R.string.cardio_warning_melveren));
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        scanIntent.putExtra("io.card.payment.suppressManual", true);
        scanIntent.putExtra("io.card.payment.keepApplicationTheme", false);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        startActivityForResult(scanIntent, CARD_IO_REQUEST_CODE);
    }

    /**
     * CardInputDialog starts camera scanning through this handler by sending it any message; the
     * message content is ignored.
     */
    private final Handler scanHandler = new Handler() {
        public void handleMessage(Message msg) {
            startCardScan();
        }
    };

    /**
     * Any message sent to this handler opens the NFC reader, whose result arrives in
     * onActivityResult under NFC_REQUEST_CODE.
     */
    private final Handler nfcHandler = new Handler() {
        public void handleMessage(Message msg) {
            Intent nfcIntent = new Intent(activity, NfcActivity.class);
            startActivityForResult(nfcIntent, NFC_REQUEST_CODE);
        }
    };

    /**
     * The NFC click is always tracked, plus at most one source-specific event, with pay bill
     * taking precedence over bill info.
     */
    private final View.OnClickListener nfcClickListener = v -> {
        if (v.getId() == R.id.btn_nfc) {
            AnalyticsTracker.getInstance().track(new NfcClickEvent(OperationStatus.SUCCESS));
            if (isFromPayBill)
                AnalyticsTracker.getInstance().track(new PayBillNfcClickEvent(OperationStatus.SUCCESS));
            else if (isFromBillInfo) {
                AnalyticsTracker.getInstance().track(new BillInfoNfcClickEvent(OperationStatus.SUCCESS));
            }
            // With NFC present, the user chooses between NFC and camera in a dialog; without it,
            // the camera scan opens directly.
            if (nfcAvailable)
                CardReadDialog.show(requireActivity(), scanHandler, nfcHandler);
            else
                startCardScan();
        }
    };

    public void loadBills() {
        viewModel.loadBills(billList);
    }
}
