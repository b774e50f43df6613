package com.melveren.oim.faturalar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norroto.common.monthyearpicker.MonthYearTextView;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.InfoPopupActivity;
import com.melveren.oim.NfcActivity;
import com.melveren.oim.R;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppState;
import unnamed.Bill;
import unnamed.BillCache;
import unnamed.BillListAdapter;
import unnamed.CardInputUtils;
import unnamed.CardReadDialog;
import unnamed.CreditCardPaymentRequest;
import unnamed.CreditCardPaymentTask;
import unnamed.DeviceInfo;
import unnamed.PaymentBill;
import unnamed.PaymentStatusRequest;
import unnamed.PaymentStatusTask;
import unnamed.ThreeDSecureConfig;
import unnamed.ThreeDSecurePayment;
import unnamed.ThreeDSecureResult;

public class KKOdemeFragment extends BaseFragment {

    List<Bill> bills;
    public List<Bill> allBills;
    EditText cardNumberEdit;
    EditText cvvEdit;
    TextView totalAmountText;
    TextView statusText;
    MonthYearTextView expiryDate;
    Button devam;
    Button manualButton;
    ImageView nfcImage;
    boolean nfcResult = false;
    boolean cardIoResult = false;
    String citizenId;
    ListView billList;
    Dialog progressDialog;
    LinearLayout billsLayout;
    LinearLayout cardLayout;
    LinearLayout manualLayout;
    ImageView iconImageView;
    String messageGroupId;
    int stan;

    private String username;
    private String hizmetNo;

    static int REQUEST_CODE_CARD_SCAN = 100;
    boolean threeDSecureEnabled;

    boolean nfcAvailable = true;

    int totalAmount = 0;

    List<Bill> selectedBills = new ArrayList<>();
    List<Bill> unSelectedBills = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bills = bundle.getParcelableArrayList("faturaList");
            citizenId = bundle.getString("tckn");
            stan = bundle.getInt("stan");
            messageGroupId = bundle.getString("messageGroupId");
            threeDSecureEnabled = bundle.getBoolean("3dSecureEnabled", false);

            username = bundle.getString("username");
            hizmetNo = bundle.getString("hizmetNo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (AppState.currentFlow == AppState.paymentFlow){
            pageListener.trackPage(47);
        }

        View view = inflater.inflate(R.layout.fragment_credit_card_payment, container, false);

        cardNumberEdit = (EditText) view.findViewById(R.id.card_number);
        cvvEdit = (EditText) view.findViewById(R.id.card_cvv);
        totalAmountText = (TextView) view.findViewById(R.id.toplam_tutar_decimal);
        statusText = (TextView) view.findViewById(R.id.status_tv);
        devam = (Button) view.findViewById(R.id.credit_card_payment_button);
        manualButton = (Button) view.findViewById(R.id.manual_button);
        nfcImage = (ImageView) view.findViewById(R.id.nfc_image_view);
        billsLayout = (LinearLayout) view.findViewById(R.id.bills_layout);
        iconImageView = (ImageView) view.findViewById(R.id.iconImageView1);
        cardLayout = (LinearLayout) view.findViewById(R.id.card_layout);
        manualLayout = (LinearLayout) view.findViewById(R.id.manual_layout);
        billList = (ListView) view.findViewById(R.id.bills_listview);
        expiryDate = (MonthYearTextView) view.findViewById(R.id.cardExpiryDate);
        ImageView infoImageView = (ImageView) view.findViewById(R.id.info_image_view);

        // Each bill amount is a whole number of kuruş in a string. A non-numeric value throws
        // NumberFormatException here. The sum is what gets sent as the payment amount.
        totalAmount = 0;
        for (Bill bill : bills) {
            int amount = Integer.parseInt(bill.getAmount());
            totalAmount += amount;
        }

        // amounts are kept in kuruş
        totalAmountText.setText(formatAmount((double) totalAmount / 100));

        cardNumberEdit.addTextChangedListener(CardInputUtils.cardNumberWatcher());
        cardNumberEdit.addTextChangedListener(cardNumberWatcher);
        cvvEdit.addTextChangedListener(cvvWatcher);

        devam.setOnClickListener(clickListener);
        nfcImage.setOnClickListener(clickListener);
        manualButton.setOnClickListener(clickListener);
        infoImageView.setOnClickListener(clickListener);

        // Devices without an NFC adapter get null here. The NFC icon then opens the camera card
        // scanner instead of the NFC reader.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);

        if (nfcAdapter == null) {
            nfcAvailable = false;
        }

        return view;
    }

    TextWatcher cardNumberWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // 19 characters is 16 card digits plus the three spaces added by the format watcher,
            // e.g. "1234 5678 9012 3456".
            if (cardNumberEdit.getText().length() == 19) {
                hideKeyboard(cardNumberEdit);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher cvvWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The keyboard closes once three CVV digits are entered.
            if (cvvEdit.getText().length() == 3) {
                hideKeyboard(cvvEdit);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Called from the card read dialog when the user picks the camera. The dialog is dismissed
     * before the scanner starts.
     */
    Handler dialogHandler = new Handler() {
        public void handleMessage(Message message) {
            progressDialog.dismiss();
            openCardScanner();
        }
    };

    /**
     * Starts the NFC reader with request code 200, which onActivityResult handles.
     */
    Handler nfcHandler = new Handler(){
        public void handleMessage(Message message){

            Intent intent = new Intent(activity, NfcActivity.class);
            startActivityForResult(intent, 200);
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.credit_card_payment_button:
                    submitPayment();
                    break;

                case R.id.nfc_image_view:
                    if (nfcAvailable) {
                        // progressDialog must be assigned before the dialog is shown, because
                        // dialogHandler dismisses it.
                        progressDialog = new Dialog(activity);
                        CardReadDialog.show(activity, dialogHandler, nfcHandler);
                    } else {
                        openCardScanner();
                    }
                    break;

                case R.id.manual_button:
                    pageListener.trackPage(49);
                    billsLayout.setVisibility(View.GONE);
                    manualLayout.setVisibility(View.VISIBLE);
                    break;

                case R.id.info_image_view:
                    InfoPopupActivity.show(activity, getString(R.string.info_message_card), getResources().getString(R.string.close_dialog_button_text));
                    break;
            }
        }
    };

    /**
     * Validation runs in order: empty fields, then card length, then CVV length. Only the first
     * failure is shown.
     */
    final void submitPayment() {

        String cvvText = cvvEdit.getText().toString();
        String cardNumberText = cardNumberEdit.getText().toString();
        String expiryDateText = expiryDate.getText().toString();

        if (cvvText.equals("") || cardNumberText.equals("") || "".equals(expiryDateText)) {
            showError(getString(R.string.info_error_empty));
        } else if (cardNumberText.length() < 19) {
            showError(getString(R.string.info_error_card_no));
        } else if (cvvText.length() < 3) {
            showError(getString(R.string.info_error_card_no));
        } else {
            // The expiry text is expected as "MM/YYYY". Index 0 to 2 is the month and index 5 to 7
            // is the last two year digits, so "07/2027" gives "07" and "27". Shorter text throws
            // StringIndexOutOfBoundsException.
            String Expiry_date = expiryDate.getText().toString();
            String Month = Expiry_date.substring(0, 2);
            String Year = Expiry_date.substring(5, 7);
            // Spaces from the display format are stripped, so the number goes out as 16 bare
            // digits. The amount is the kuruş total.
            startThreeDSecurePayment(cardNumberText.replaceAll(" ", ""), Month, Year, cvvText, String.valueOf(totalAmount));
        }
    }

    /**
     * With 3-D Secure on, the payment runs in a separate flow whose result comes back with request
     * code 3012. With it off, the payment is sent directly.
     */
    private void startThreeDSecurePayment(String cardNumberText, String month, String year, String cvvText, String amount) {
        if (threeDSecureEnabled) {
            ThreeDSecurePayment payment = new ThreeDSecurePayment(ThreeDSecureConfig.serviceUrl, ThreeDSecureConfig.merchantId, ThreeDSecureConfig.terminalId, cardNumberText, month, year, cvvText, amount, messageGroupId, username, hizmetNo, "hizmetNo", false);
            payment.start(this, activity, payment);
        } else {
            sendPayment();
        }
    }

    /**
     * The card fields are read again from the edit texts rather than taken as parameters. So the
     * 3-D Secure path and the direct path send the same values.
     */
    private JSONObject buildPaymentRequest(List<Bill> billsRequest) {
        CreditCardPaymentRequest creditCardPayment = new CreditCardPaymentRequest(session);
        if (citizenId != null) {
            creditCardPayment.setCitizenId(citizenId);
        }

        creditCardPayment.setCardHolderName("");
        creditCardPayment.setCardNumber(cardNumberEdit.getText().toString().replaceAll(" ", ""));
        // Any "/" in the CVV field is removed before sending.
        creditCardPayment.setCvv(cvvEdit.getText().toString().replace("/", ""));
        // The expiry is sent as MMYY, e.g. "0727".
        creditCardPayment.setExpiry(getExpiryCode());
        creditCardPayment.setMessageGroupId(messageGroupId);
        // messageGroupId and stan come from the fragment arguments and tie this request to the
        // ones before it.
        creditCardPayment.setStan(stan);

        List<PaymentBill> list = new ArrayList<>();
        for (Bill bill : billsRequest) {
            PaymentBill bills = new PaymentBill();
            bills.setBillNo(bill.getBillNo());
            bills.setAmount(bill.getAmount());
            bills.setDueDate(bill.getDueDate());
            bills.setPeriod(bill.getPeriod());
            bills.setInvoiceDate(bill.getInvoiceDate());
            bills.setAccountNo(bill.getAccountNo());
            bills.setType(bill.getType());
            list.add(bills);
        }
        creditCardPayment.setBills(list);
        return creditCardPayment.toJson();
    }

    private void sendPayment() {
        // The whole bills list from the arguments is paid, not a selection.
        JSONObject jsonObject = buildPaymentRequest(bills);
        CreditCardPaymentTask creditCardTask = new CreditCardPaymentTask(this, null);
        creditCardTask.execute(jsonObject);
    }

    /**
     * These static entry points let code holding only a fragment reference reach the private
     * navigation and refresh steps.
     */
    static public void goBack (KKOdemeFragment fr) {
        fr.navigateBack();
    }

    static public void refreshBills(KKOdemeFragment fr, String tckn) {
        fr.loadBills(tckn);
    }

    static public void showBills(KKOdemeFragment fr) {
        fr.showBillsView();
    }

    /**
     * Same "MM/YYYY" slicing as submitPayment; "07/2027" gives "0727".
     */
    public String getExpiryCode() {
        String Expiry_date = expiryDate.getText().toString();
        String month = Expiry_date.substring(0, 2);
        String year = Expiry_date.substring(5, 7);

        return month + year;
    }

    private void markSelectedBills() {
        for (Bill bill: bills) {
            bill.setSelected(true);
            selectedBills.add(bill);
        }
    }

    private void markUnselectedBills() {
        for (Bill bill: bills) {
            bill.setSelected(false);
            unSelectedBills.add(bill);
        }
    }

    /**
     * Selected bills are added before unselected ones, and the flag is set again on each. The
     * final order still comes from sortBills, so the order of insertion does not survive.
     */
    private void mergeBills() {
        allBills = new ArrayList<>();

        for (Bill bill: selectedBills) {
            bill.setSelected(true);
            allBills.add(bill);
        }

        for (Bill bill: unSelectedBills) {
            bill.setSelected(false);
            allBills.add(bill);
        }

        sortBills(allBills);
    }

    private void sortBills(List<Bill> billsList) {
        // descending, case-insensitive
        Collections.sort(billsList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Bill x1 = (Bill) o1;
                Bill x2 = (Bill) o2;
                return (x2.getPeriod().compareToIgnoreCase(x1.getPeriod()));
            }
        });
    }

    public void openCardScanner() {

        Intent scanIntent = new Intent(activity, CardIOActivity.class);

        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, getResources().getColor(R.color.white_trans));

        scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, getString(R.string.keep_card_in_view));

        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, false);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);

        startActivityForResult(scanIntent, REQUEST_CODE_CARD_SCAN);
    }

    private void loadBills(String tckn) {
        String requestTckn = tckn;
        if (TextUtils.isEmpty(tckn)) {
            // This runs only when tckn is null or empty; the resolved message then replaces it.
            requestTckn = resolveMessage(tckn);
        }

        // With no unselected bills, only the message is shown, and dismissing it navigates back.
        markUnselectedBills();
        if (unSelectedBills.size() == 0) {
            showMessage(requestTckn, false, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    goBack(KKOdemeFragment.this);
                }
            });
        } else {
            mergeBills();

            billList.setAdapter(new BillListAdapter(this, null));
            billsLayout.setVisibility(View.VISIBLE);
            iconImageView.setBackgroundResource(R.drawable.fatura_bekleniyor_ico);
            cardLayout.setVisibility(View.GONE);
            statusText.setText(R.string.status_wait_for_bill_arrival);
            showMessage(resolveMessage(requestTckn), false, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    goBack(KKOdemeFragment.this);
                }
            });
        }
    }

    private void showBillsView() {
        markSelectedBills();

        try {

            Bundle bundle = getArguments();
            // getArguments() may be null. The catch swallows that, and the step is then skipped.
            boolean result = bundle.getBoolean("baskasinin_faturasi", false);

            if (result) {
                // The flag is written into the arguments so that onStop can see that a bill for
                // another person was paid.
                getArguments().putBoolean("baskasinin_faturasi_success", true);
            }

        } catch (Exception e) {

        }

        mergeBills();
        clearCache();

        billList.setAdapter(new BillListAdapter(this, null));
        billsLayout.setVisibility(View.VISIBLE);
        cardLayout.setVisibility(View.GONE);
    }

    private void clearCache() {
        BillCache.getInstance().clear();
    }

    @Override
    public void onStop() {
        try {
            Bundle bundle = getArguments();
            boolean result = bundle.getBoolean("baskasinin_faturasi_success", false);
            if (result) {
                // Runs only after a successful payment of another person's bill. If the arguments
                // are missing, the catch opens page 2 instead.
                getFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            pageListener.openPage(2, null);
        }

        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When user scanned the card
        if (requestCode == REQUEST_CODE_CARD_SCAN) {

            // These flags record which source, camera or NFC, last filled the card fields.
            nfcResult = false;
            cardIoResult = true;

            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard result = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                String resultStr = result.getFormattedCardNumber();

                // card.io gives the month without padding, so it is zero-padded here to keep the
                // "MM/YYYY" layout that the expiry slicing depends on.
                if (result.isExpiryValid()) {
                    String month = String.valueOf(result.expiryMonth);
                    if (month.length() == 1) {
                        month = "0" + month;
                    }
                    expiryDate.setText(month + "/" + result.expiryYear);
                }

                cardNumberEdit.setText(resultStr);
            }

            if (data == null && resultCode == 13274385) {
                cardNumberEdit.setText("");
            }
        } else if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                nfcResult = true;
                cardIoResult = false;

                // Old values are cleared first so NFC data never mixes with earlier typed or
                // scanned input.
                cardNumberEdit.getText().clear();
                cvvEdit.getText().clear();

                HashMap<String, String> card = (HashMap<String, String>) data.getSerializableExtra("map");

                String cardNumber = card.get("cardNumber");
                if (cardNumber != null) {
                    // The NFC number is regrouped into the same 19-character spaced format that
                    // the length checks expect. It needs at least 16 characters.
                    cardNumberEdit.setText(cardNumber.substring(0, 4) + " " + cardNumber.substring(4, 8) + " " + cardNumber.substring(8, 12) + " " + cardNumber.substring(12, 16));
                }

                String expireDate = card.get("expireDate");
                if (expireDate != null) {
                    expiryDate.setText(expireDate);
                }
            }
        } else if (requestCode == 3012) {
            try {
                int result = data.getIntExtra("result", 0);
                if (result == ThreeDSecureResult.SUCCESS.getCode()) {
                    sendPayment();
                }else if (result == ThreeDSecureResult.FAILURE.getCode()) {
                    showFailure();
                } else if(result == ThreeDSecureResult.CANCELED.getCode()) {
                    // On cancel, the status request with the same messageGroupId is sent before
                    // the user is taken back.
                    sendStatusRequest();
                    showMessage(getString(R.string.process_cancelled_by_user), false, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            goBack(KKOdemeFragment.this);
                        }
                    });
                } else {
                    showFailure();
                }
            } catch (Exception e) {
                showFailure();
            }
        }
    }

    private void showFailure() {
        showMessage(getString(R.string.process_failed), false, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                goBack(KKOdemeFragment.this);
            }
        });
    }

    private void sendStatusRequest() {
        // The status request carries the session identity, the device id and messageGroupId so the
        // server can look up this payment attempt.
        PaymentStatusRequest statusRequest = new PaymentStatusRequest(session.getCustomerId(), session.getServiceNumber(), session.getToken(), DeviceInfo.getDeviceId(activity), session.getUserType(), messageGroupId);
        PaymentStatusTask statusRequestService = new PaymentStatusTask(this, null);
        statusRequestService.execute(statusRequest.toJson());
    }

    private void navigateBack() {
        Bundle bundle = getArguments();
        boolean result = bundle.getBoolean("baskasinin_faturasi", false);
        // For another person's bill, back is pressed twice to leave one extra screen. Otherwise it
        // is pressed once.
        if (result) {
            activity.onBackPressed();
        }
        activity.onBackPressed();
    }
}
