package com.tt.ohm.faturalar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.models.BillInfo;
import com.tt.ohm.models.DebtFileInfo;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ObserverWrapper;
import unnamed.BillQueryViewModelFactory;
import unnamed.CardInputUtils;
import unnamed.DialogUtils;
import unnamed.ResultCode;
import unnamed.LayoutCreditCardInfoBinding;
import unnamed.RequestCodes;
import unnamed.ProcessResult;
import unnamed.PaymentViewModel;
import unnamed.ScreenTracker;
import unnamed.ResultParams;
import unnamed.Logger;

/**
 * Card entry and payment screen for ordinary bills or legal follow-up debts; the total shown is
 * summed from the bills passed in arguments.
 */
public class PaymentFragment extends BaseFragment {
    public final static String KEY_TC_NO = "tc_no";
    public final static String KEY_BILL_LIST = "bill_list";
    public final static String KEY_LEGAL_BILL_LIST = "legal_bill_list";
    public final static String KEY_FOLLOW_UP_SELECTED = "legal_follow_up_selected";
    public final static String KEY_SUBSCRIBER_TYPE = "subscriber_type";
    public final static String KEY_INVOICE_TYPE = "invoice_type";
    private final static String KEY_LEGAL_END_DATE = "legal_end_date";

    private PaymentViewModel viewModel;
    private LayoutCreditCardInfoBinding binding;
    private List<BillInfo> billList;
    private List<DebtFileInfo> legalBillList;
    private boolean legalFollowUpSelected = false;
    private String tcNo = null;
    private String subscriberType = null;
    private String invoiceType;
    // After the result dialog: back to the main menu or to the previous screen.
    Handler dialogHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = getActivity();
            if (activity != null) {
                // && binds tighter than ||: type "1" always goes to the main menu, type "0" only
                // when invoice type is "y"; everything else goes back.
                if ("1".equals(subscriberType) || "0".equals(subscriberType) && "y".equals(invoiceType)) {
                    Intent intent = new Intent(getActivity(), MenuPageActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing menu activity and removes
                    // screens above it instead of opening a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    activity.onBackPressed();
                }
            }
        }
    };

    public static PaymentFragment newInstance(List<BillInfo> billList, String tcNo, String subscriberType, String invoiceType) {
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList of Parcelable items, or it throws
        // ClassCastException.
        bundle.putParcelableArrayList(KEY_BILL_LIST, (ArrayList<? extends Parcelable>) billList);
        bundle.putString(KEY_TC_NO, tcNo);
        bundle.putString(KEY_SUBSCRIBER_TYPE, subscriberType);
        bundle.putString(KEY_INVOICE_TYPE, invoiceType);
        final PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PaymentFragment newLegalInstance(String tcNo, List<DebtFileInfo> legalBillList, String legalEndDate, String invoiceTransaction) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LEGAL_BILL_LIST, (ArrayList<? extends Parcelable>) legalBillList);
        // Marks the legal path; onViewCreated then sums debts instead of bills and completePayment
        // calls payLegalDebts.
        bundle.putBoolean(KEY_FOLLOW_UP_SELECTED, true);
        // tcNo goes under the TC key; legalEndDate is kept under its own key.
        bundle.putString(KEY_TC_NO, tcNo);
        bundle.putString(KEY_LEGAL_END_DATE, legalEndDate);
        bundle.putString(KEY_INVOICE_TYPE, invoiceTransaction);
        final PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_credit_card_info, container, false);
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        viewModel.initialize(new BillQueryViewModelFactory(getContext()));
        viewModel.setButtonText(getResources().getString(R.string.btn_ode));
        binding.cardNumberInput.addTextChangedListener(CardInputUtils.cardNumberWatcher());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Defaults keep the loops below from failing when no arguments exist; when arguments
        // exist, a list missing from them is read back as null.
        billList = new ArrayList<>();
        legalBillList = new ArrayList<>();
        legalFollowUpSelected = false;

        if (getArguments() != null) {
            legalFollowUpSelected = getArguments().getBoolean(KEY_FOLLOW_UP_SELECTED, false);
            billList = getArguments().getParcelableArrayList(KEY_BILL_LIST);
            legalBillList = getArguments().getParcelableArrayList(KEY_LEGAL_BILL_LIST);
            tcNo = getArguments().getString(KEY_TC_NO);
            subscriberType = getArguments().getString(KEY_SUBSCRIBER_TYPE);
            invoiceType = getArguments().getString(KEY_INVOICE_TYPE);
        }

        float amount = 0;

        // For subscriber type "0" the TC number from arguments is replaced with the one held by
        // the application.
        if ("0".equals(subscriberType)) {
            tcNo = MobileOhmApplication.getSession().getTcNo();
        }

        // Copied into finals because the lambda captures them; later changes to the fields do not
        // reach the click handler.
        final String tc = tcNo;
        final String type = subscriberType;
        binding.submitButton.setOnClickListener(view1 -> viewModel.startPayment(tc, type , invoiceType));
        if (legalFollowUpSelected) {
            for (DebtFileInfo debtFileInfo : legalBillList) {
                String amountText = debtFileInfo.getPaymentAmount();
                // A payment amount of null or exactly "0" falls back to the debt amount; e.g.
                // "150.5" counts 150.5, while "0" with debt 200 counts 200. Text such as "0.00" is
                // parsed and counts 0.
                float odeme = amountText != null && !amountText.equals("0")
                        ? Float.parseFloat(amountText) : debtFileInfo.getDebtAmount();
                amount += odeme;
            }
        } else {
            for (BillInfo billInfo : billList) {
                amount = amount + billInfo.getAmount();
            }
        }

        viewModel.setAmount(amount);
        viewModel.getPaymentSuccess().observe(getViewLifecycleOwner(), model -> {
            if (model != null)
                completePayment();
        });

        viewModel.getWebViewOpen().observe(getViewLifecycleOwner(), model -> {
            if (model != null)
                viewModel.startSecure3d(new WeakReference<>(this));
        });

        viewModel.getParameters().observe(getViewLifecycleOwner(), parameters -> {
        });
        viewModel.getShowError().observe(getViewLifecycleOwner(), show -> {
            if (show != null)
                setLoading(show, false);
        });

        binding.payButton.setOnClickListener(cardioClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3012) {
            // Result code 3012 comes from the 3D Secure screen; a missing res_code is treated as
            // failure and any status other than cancel, failure or redirection error continues the payment.
            int resultCodeResponse = data.getIntExtra("res_code", ResultCode.FAILURE.getStatus());
            if (resultCodeResponse == ResultCode.CANCELED.getStatus()) {
                showError(getString(R.string.SECURE_3D_cancel_error_message));
            } else if (resultCodeResponse == ResultCode.REDIRECTION_ERROR.getStatus()
                    || resultCodeResponse == ResultCode.FAILURE.getStatus()) {
                showError(getString(R.string.SECURE_3D_fail_error_message));
            } else {
                completePayment();
            }
            // Runs after the branch above, so visited URLs are stored whatever the 3D Secure
            // outcome was.
            String urls = data.getStringExtra("visited-urls");
            viewModel.setVisitedUrls(urls);
        } else if (requestCode == RequestCodes.SCAN_CARD) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                String resultStr = scanResult.getFormattedCardNumber();
                binding.cardNumberInput.setText(resultStr);
                if (scanResult.isExpiryValid()) {
                    String expiryMonth = CardInputUtils.formatMonth(scanResult.expiryMonth);
                    binding.expiryInput.setText(expiryMonth + "." + scanResult.expiryYear);
                }
                if (scanResult.cvv != null) {
                    binding.cvvInput.setText(scanResult.cvv);
                }
            }
        }
        else if (requestCode == RequestCodes.CARD_READER && resultCode == Activity.RESULT_OK) {
            // The map built by NfcActivity.returnResult; it is only read when that activity
            // finished with RESULT_OK.
            HashMap<String, String> cardInfo = (HashMap<String, String>) data.getSerializableExtra("map");
            String cardNumber = cardInfo.get("cardNumber");
            if (cardNumber != null) {
                binding.cardNumberInput.setText(cardNumber);
            }
            String expiryDate = cardInfo.get("expireDate");
            if (expiryDate != null) {
                // Expiry arrives as "MM.yyyy", e.g. "03.2027" gives tokens "03" and "2027".
                String[] dateTokens = expiryDate.split("\\.");
                binding.expiryInput.setExpirationDate(dateTokens[0], dateTokens[1]);
            }
            // Only keys are logged, so card values do not reach the log.
            for (Map.Entry<String, String> s : cardInfo.entrySet()) {
                Logger.log("%s", s.getKey());
            }
        }
    }

    private void completePayment() {
        if (legalFollowUpSelected) {
            // Each call attaches a fresh observer; a dialog and one result report follow every
            // emitted model, with FAIL reported when the model is null or the activity is gone.
            viewModel.payLegalDebts(legalBillList, tcNo).observe(getViewLifecycleOwner(), model -> {
                if (model != null && getActivity() != null) {
                    DialogUtils.showMessage(model.getMessage(), requireContext(), DialogUtils.TYPE_STANDARD, dialogHandler);
                    if (model.isPaymentSuccessful()) {
                        reportPaymentResult(ProcessResult.SUCCESS);
                    } else {
                        reportPaymentResult(ProcessResult.FAIL);
                    }
                } else {
                    reportPaymentResult(ProcessResult.FAIL);
                }
            });
        } else {
            viewModel.payBills(billList, tcNo, subscriberType)
                    .observe(getViewLifecycleOwner(), model -> {

                        if (model != null && getActivity() != null) {
                            DialogUtils.showMessage(model.getMessage(), requireContext(), DialogUtils.TYPE_STANDARD, dialogHandler);
                            if (model.isPaymentSuccessful()) {
                                reportPaymentResult(ProcessResult.SUCCESS);
                            } else {
                                reportPaymentResult(ProcessResult.FAIL);
                            }
                        } else {
                            reportPaymentResult(ProcessResult.FAIL);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observed in onResume, so a new observer is added every time the screen resumes.
        viewModel.getSecureToken().observe(getViewLifecycleOwner(), new ObserverWrapper<>(this::showError));
    }

    @Override
    public void setupToolbar() {
        actionView.setVisibility(View.GONE);
        titleView.setText(getString(R.string.kartbilgileri));
    }

    private void reportPaymentResult(ProcessResult result) {
        if (legalFollowUpSelected) {
            // The label sent with the result depends on the path: legal follow-up, another
            // person's bill (type "1"), or one's own bill.
            ScreenTracker.track(new ResultParams(result, viewModel.getResultText().get(), "Yasal Takip"));
        } else if ("1".equals(subscriberType)) {
            ScreenTracker.track(new ResultParams(result, viewModel.getResultText().get(), "Başkasına Ait Fatura"));
        } else {
            ScreenTracker.track(new ResultParams(result, viewModel.getResultText().get(), "Kendine Ait"));
        }
    }
}
