package com.zenmefen.oim.payment.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.BasePackage;
import com.obvevex.AveaOIM.R;

import io.card.payment.CreditCard;

import java.io.Serializable;
import java.util.Map;

import unnamed.ActivityPayWithCreditCardBinding;
import unnamed.CardInputSource;
import unnamed.CardScanLauncher;
import unnamed.EventObserver;
import unnamed.PaymentAdapter;
import unnamed.PaymentNavigator;
import unnamed.PaymentOrigin;
import unnamed.PaymentTracker;
import unnamed.PaymentType;
import unnamed.PaymentViewModel;
import unnamed.PaymentViewModelFactory;
import unnamed.PermissionHelper;
import unnamed.ResultCode;
import unnamed.SavedStateHolder;

/**
 * Card payment screen for bills, credit top-ups and packages. Each starter packs the payment info
 * under KEY_BILL_INFO and returns the outcome to the caller under REQUEST_CODE_PAYMENT.
 */
public class PayWithCreditCardActivity extends BaseMobileActivity {

    private static final String KEY_FROM_BILL_TYPE = "from-bill-type";
    private static final String KEY_PAYMENT_TYPE = "payment-type";
    private static final String KEY_PACKAGE = "package";
    private static final String KEY_BILL_INFO = "bill-info";
    private static final String KEY_ORIGIN = "origin";
    private static final String KEY_EVENT_NAME = "event-name";
    public static final int REQUEST_CODE_PAYMENT = 1012;
    private static final String KEY_CATEGORY_TITLE = "category-title";
    private CardScanLauncher cardScanLauncher = new CardScanLauncher(this);
    private PaymentViewModel viewModel;
    private PaymentInfo paymentInfo;
    private PaymentOrigin billSource;
    private BasePackage basePackage;
    private PaymentOrigin origin;
    private SavedStateHolder savedStateHolder = new SavedStateHolder();
    private String categoryTitle;

    public static void startBillPayment(BaseActivity activity, BillInfoBean billInfoBean, PaymentOrigin type) {
        String title = activity.getString(R.string.faturaode);
        String description = activity.getString(R.string.payment_bill_description, billInfoBean.getTelephoneNumber());
        Intent intent = new Intent(activity, PayWithCreditCardActivity.class);

        // appId stays null for a guest user, so the bill payment carries no msisdn.
        String appId = null;
        if (AveaOIMApplication.getInstance().isUserLoggedIn()) {
            appId = User.getInstance().getCustomerBean().getMsisdn();
        }

        PaymentInfo.BillInfo paymentInfo = PaymentInfo.BillInfo.create(
                title, description, appId, billInfoBean);
        intent.putExtra(KEY_PAYMENT_TYPE, PaymentType.BILL);
        intent.putExtra(KEY_BILL_INFO, paymentInfo);
        intent.putExtra(KEY_EVENT_NAME, "MobilFaturaOdeme");
        intent.putExtra(KEY_FROM_BILL_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    public static void startCreditPayment(BaseActivity activity, PaymentInfo.CreditInfo creditInfo) {
        Intent intent = new Intent(activity, PayWithCreditCardActivity.class);
        intent.putExtra(KEY_PAYMENT_TYPE, PaymentType.CREDIT);
        intent.putExtra(KEY_BILL_INFO, creditInfo);
        intent.putExtra(KEY_EVENT_NAME, "MobilLiraYukleme");
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    public static void startPackagePayment(BaseActivity activity, PaymentInfo.PackageInfo packageInfo) {
        Intent intent = new Intent(activity, PayWithCreditCardActivity.class);
        intent.putExtra(KEY_PAYMENT_TYPE, PaymentType.PACKAGE);
        intent.putExtra(KEY_BILL_INFO, packageInfo);
        intent.putExtra(KEY_EVENT_NAME, "MobilKKPaketAlma");
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    public static void startPackagePaymentWithOrigin(BaseActivity activity, PaymentInfo.PackageInfo packageInfo, PaymentOrigin origin) {
        Intent intent = new Intent(activity, PayWithCreditCardActivity.class);
        intent.putExtra(KEY_PAYMENT_TYPE, PaymentType.PACKAGE);
        intent.putExtra(KEY_BILL_INFO, packageInfo);
        intent.putExtra(KEY_EVENT_NAME, "MobilKKPaketAlma");
        intent.putExtra(KEY_ORIGIN, origin);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    public static void startPackagePaymentWithCategory(BaseActivity activity, PaymentInfo.PackageInfo packageInfo, PaymentOrigin origin, BasePackage basePackage, String categoryTitle) {
        Intent intent = new Intent(activity, PayWithCreditCardActivity.class);
        intent.putExtra(KEY_PAYMENT_TYPE, PaymentType.PACKAGE);
        intent.putExtra(KEY_BILL_INFO, packageInfo);
        intent.putExtra(KEY_EVENT_NAME, "MobilKKPaketAlma");
        intent.putExtra(KEY_ORIGIN, origin);
        intent.putExtra(KEY_PACKAGE, basePackage);
        intent.putExtra(KEY_CATEGORY_TITLE, categoryTitle);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basePackage = getIntent().getParcelableExtra(KEY_PACKAGE);
        categoryTitle = getIntent().getStringExtra(KEY_CATEGORY_TITLE);
        // The package and category title must be read before the ViewModel is built, because the
        // factory takes them as constructor arguments.
        viewModel = new ViewModelProvider(this, new PaymentViewModelFactory(basePackage, categoryTitle)).get(PaymentViewModel.class);
        // Restored before readIntentExtras and before the holder is handed to the ViewModel, so it
        // sees the saved state from the start.
        savedStateHolder.restore(savedInstanceState);
        readIntentExtras();

        // Relies on readIntentExtras having set paymentInfo; a payment type outside BILL, CREDIT
        // and PACKAGE leaves it null and this line throws.
        setToolbarTitle(paymentInfo.title);
        ActivityPayWithCreditCardBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_with_credit_card);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        PaymentAdapter adapter = new PaymentAdapter(layoutManager, viewModel::onItemSelected);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        viewModel.setCardScanLauncher(cardScanLauncher);
        viewModel.setSavedStateHolder(savedStateHolder);
        viewModel.setNavigator(new PaymentNavigator(this));

        viewModel.getLoading().observe(this, this::showLoading);
        viewModel.getErrorMessage().observe(this, new EventObserver<>(this::showError));
        viewModel.getSuccessMessage().observe(this, new EventObserver<>(response -> {
            // Marks invoices or packages for refresh before the dialog opens, so the flag is set
            // even if the user never presses the button.
            refreshAfterPayment();
            OimAlertDialog.builder()
                    .setMessage(response)
                    .setPositiveButton(null, () -> {
                        trackPaymentIfNeeded();
                        setResult(RESULT_OK);
                        finish();
                    })
                    .setCancelable(false)
                    .show(PayWithCreditCardActivity.this);
        }));
        // The dialog shows the description of the activity's own paymentInfo, not the event value,
        // which the lambda shadows under the same name.
        viewModel.getConfirmationRequest().observe(this, new EventObserver<>(paymentInfo ->
                OimAlertDialog.builder()
                        .setMessage(this.paymentInfo.description)
                        .setConfirmButton(R.string.DIALOG_Onay, () -> viewModel.confirmPayment())
                        .setCancelButton(R.string.DIALOG_Vazgec, null)
                        .setCancelable(false)
                        .show(PayWithCreditCardActivity.this)));
        viewModel.getItems().observe(this, adapter::setItems);

        // billSource is only read from the intent for BILL payments; for the other types null is
        // passed here.
        viewModel.setBillSource(billSource);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilKrediKartiOdeme");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 is handled in this block, and it needs both RESULT_OK and data.
        if (resultCode == RESULT_OK && data != null) {
            // NFC card read result
            if (requestCode == 102) {
                Object obj = data.getSerializableExtra("map");
                if (obj instanceof Map) {
                    Map<String, String> map = (Map<String, String>) obj;
                    // Expects the expiry as "MM.YY" style text, e.g. "07.27" becomes "07 / 27". A
                    // value without a dot throws on date[1], and a missing key throws on split.
                    String[] date = map.get("expireDate").split("\\.");
                    String cardDate = date[0] + " / " + date[1];
                    viewModel.setCardInfo(CardInputSource.NFC, map.get("cardNumber"), cardDate);
                }
            }
        }
        // Card scan result
        if (requestCode == 101 && data != null) {
            CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
            if (scanResult != null) {
                String cardNumber = scanResult.cardNumber;
                String cardDate;
                if (scanResult.isExpiryValid()) {
                    String month = String.valueOf(scanResult.expiryMonth);
                    // Pads a single digit month, so expiry month 3 and year 2027 give "03 / 2027".
                    // An invalid expiry passes an empty date but still keeps the number.
                    if (month.length() == 1) {
                        month = "0" + month;
                    }
                    cardDate = month + " / " + scanResult.expiryYear;
                } else {
                    cardDate = "";
                }
                viewModel.setCardInfo(CardInputSource.CardIO, cardNumber, cardDate);
            }
        }
        // Payment page result
        if (requestCode == 3012) {
            handlePaymentResult(data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateHolder.save(outState);
    }

    @Override
    public void showError(String errorCode) {
        OimAlertDialog.builder().setMessage(errorCode).show(this);
    }

    /**
     * Every type reads KEY_BILL_INFO, but only BILL also reads the bill source. The ViewModel gets
     * the type, event name, info and origin even when they are null.
     */
    private void readIntentExtras() {
        PaymentType type = (PaymentType) getIntent().getSerializableExtra(KEY_PAYMENT_TYPE);
        String eventName = getIntent().getStringExtra(KEY_EVENT_NAME);
        origin = (PaymentOrigin) getIntent().getSerializableExtra(KEY_ORIGIN);
        if (type == PaymentType.BILL) {
            paymentInfo = getIntent().getParcelableExtra(KEY_BILL_INFO);
            billSource = (PaymentOrigin) getIntent().getSerializableExtra(KEY_FROM_BILL_TYPE);
        } else if (type == PaymentType.CREDIT) {
            paymentInfo = getIntent().getParcelableExtra(KEY_BILL_INFO);
        } else if (type == PaymentType.PACKAGE) {
            paymentInfo = getIntent().getParcelableExtra(KEY_BILL_INFO);
        }
        viewModel.setPaymentType(type);
        viewModel.setEventName(eventName);
        viewModel.setPaymentInfo(paymentInfo);
        viewModel.setOrigin(origin);
    }

    private void handlePaymentResult(Intent intent) {
        String visitedUrls = null;
        // Defaults used when no intent came back: an unknown error status with a fixed detail
        // text. When data is present but has no res_code, FAILURE is used instead.
        int respCode = ResultCode.UNKNOWN_ERROR.getStatus();
        String respDetail = "Intent data is null onActivityResult";
        if (intent != null) {
            respCode = intent.getIntExtra("res_code", ResultCode.FAILURE.getStatus());
            respDetail = intent.getStringExtra("f_detail");
            visitedUrls = intent.getStringExtra("visited-urls");
        }
        viewModel.onPaymentResult(respCode, respDetail, visitedUrls);
    }

    private void trackPaymentIfNeeded() {
        // Bill payments are tracked only while "10077" is enabled. Any payment type is tracked
        // when a card save was requested and "10079" is enabled.
        boolean shouldTrack = (viewModel.getPaymentType() == PaymentType.BILL && PaymentTracker.getInstance().isEnabled("10077"))
                || (viewModel.isSaveCardRequested() && PaymentTracker.getInstance().isEnabled("10079"));
        if (shouldTrack) {
            PaymentTracker.getInstance().track();
        }
    }

    private void refreshAfterPayment() {
        PaymentType type = viewModel.getPaymentType();
        // BILL and CREDIT both change what is owed and share the invoice refresh flag; PACKAGE
        // uses a separate flag.
        if (type == PaymentType.BILL || type == PaymentType.CREDIT) {
            AveaOIMApplication.getInstance().setInvoiceRefreshNeeded(true);
        } else if (type == PaymentType.PACKAGE) {
            AveaOIMApplication.getInstance().setPackageRefreshNeeded(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts the card scan only when the permission check passes; any other result goes to the
        // base class.
        if (PermissionHelper.isPermissionGranted(this, 5, requestCode, permissions, grantResults)) {
            cardScanLauncher.startScan();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
