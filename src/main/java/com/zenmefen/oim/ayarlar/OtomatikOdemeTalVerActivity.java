package com.zenmefen.oim.ayarlar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.RegisterVaultResponseModel;
import com.zenmefen.oim.models.Secure3dSecureStatusModel;
import com.zenmefen.oim.models.ServiceResult;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.odemeler.NfcActivity;
import com.norroto.common.monthyearpicker.MonthYearTextView;
import com.obvevex.AveaOIM.R;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AutoPaymentEvent;
import unnamed.AutoPaymentService;
import unnamed.CardEntryType;
import unnamed.CardScanFeature;
import unnamed.CardInputUtils;
import unnamed.CardUtils;
import unnamed.ErrorMessageResolver;
import unnamed.IntentUtils;
import unnamed.PaymentGatewayService;
import unnamed.PaymentStatusService;
import unnamed.PermissionUtils;
import unnamed.RequestCallback;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;

public class OtomatikOdemeTalVerActivity extends BaseMobileActivity {

    public static final String EXTRA_STAN = "stan";
    private final ResponseListener statusListener;
    ResponseListener saveListener;
    View.OnClickListener clickListener;


    private static final int REQUEST_CARD_SCAN = 1;
    private static final int REQUEST_NFC_READ = 2;
    // set when the user is sent to the app settings to grant the camera permission
    private static boolean settingsOpenedForPermission;
    private boolean nfcAvailable = true;

    private String cardNumber = "";
    private String securityCode = "";
    private String expiryDate = "";
    String cardName = "";
    private boolean readByNfc = false;
    private boolean scannedByCardIO = false;


    private TextView numberText;
    private EditText cardNameInput, cardNumberInput, securityCodeInput;
    private MonthYearTextView expiryDateView;
    private Button payButton;
    private LinearLayout rootLayout, cardScanButton;

    public OtomatikOdemeTalVerActivity() {
        statusListener = s -> onStatusResponse(s);
        clickListener = (v) -> {
            switch (v.getId()) {
                case R.id.btn_ayarlar_otomatik_ode_tal_ver_odeme_yap:
                    cardName = cardNameInput.getText().toString();
                    cardNumber = cardNumberInput.getText().toString();
                    securityCode = securityCodeInput.getText().toString();
                    expiryDate = expiryDateView.getText().toString();

                    String validationMessage = CardUtils.validate(OtomatikOdemeTalVerActivity.this, cardNumber, securityCode, expiryDate);
                    if (validationMessage.isEmpty()) {
                        check3dSecureStatus();
                    } else {
                        showError(validationMessage);
                    }
                    break;
                case R.id.btn_cardio:
                    selectCardReader();
                    break;
            }

        };
        saveListener = s -> onSaveResponse(s);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static, so it survives this activity being recreated while the user is in
        // system settings. It is cleared only once the camera permission is found granted, so
        // returning without granting keeps the flag armed for the next resume.
        if (settingsOpenedForPermission) {
            if (ContextCompat.checkSelfPermission(OtomatikOdemeTalVerActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                settingsOpenedForPermission = false;
                startCardScan();
            }
        }


        // When a status query is requested, the form stays hidden (see onCreate) until the server
        // answers. Prepaid customers leave at once without any request being sent.
        if (IntentUtils.isDeepLink(OtomatikOdemeTalVerActivity.this.getIntent())) {
            User user = User.getInstance();
            if (user.getCustomerBean().isPrepaid()) {
                finish();
            } else {
                queryAutoPaymentStatus();
            }
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTitle(getString(R.string.otomatik_odeme));

        setContentView(R.layout.ayarlar_otomatik_odeme_tal_ver);

        User user = User.getInstance();

        numberText = (TextView) findViewById(R.id.tv_ayarlar_otomatik_odeme_tal_ver_numara);
        if (user != null) {
            // substring(1) drops the first character of the MSISDN for display. It assumes a
            // non-empty MSISDN and a non-null customer bean.
            numberText.setText(User.getInstance().getCustomerBean().getMsisdn().substring(1));
        }

        cardNameInput = (EditText) findViewById(R.id.et_ayarlar_otomatik_ode_tal_ver_kart_isim);
        cardNameInput.setText("Android Odeme");
        cardNumberInput = (EditText) findViewById(R.id.et_ayarlar_otomatik_ode_tal_ver_kart_numarasi);
        cardNumberInput.addTextChangedListener(CardInputUtils.cardNumberWatcher());
        securityCodeInput = (EditText) findViewById(R.id.et_ayarlar_otomatik_ode_tal_ver_guvenlik_no);
        expiryDateView = (MonthYearTextView) findViewById(R.id.tv_ayarlar_otomatik_ode_tal_ver_son_kullanim_tarihi);
        payButton = (Button) findViewById(R.id.btn_ayarlar_otomatik_ode_tal_ver_odeme_yap);
        payButton.setOnClickListener(clickListener);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // The form starts hidden and is shown only by onResume when no status query is needed, or
        // by onStatusResponse when auto payment is not yet active. This prevents the form flashing
        // before a redirect.
        rootLayout.setVisibility(View.GONE);

        cardScanButton = (LinearLayout) findViewById(R.id.btn_cardio);
        cardScanButton.setOnClickListener(clickListener);

        if (CardScanFeature.isEnabled()) {
            cardScanButton.setVisibility(View.VISIBLE);
        }

        // A null adapter means the device has no NFC hardware. In that case the reader choice
        // skips the NFC or camera dialog and goes straight to the camera scan.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter == null) {
            nfcAvailable = false;
        }


    }


    private void queryAutoPaymentStatus() {

        String token = User.getInstance().getUserToken();
        String phoneNumber = User.getInstance().getCustomerBean().getMsisdn();

        ServiceRequest statusRequest = new ServiceRequest(OtomatikOdemeTalVerActivity.this, statusListener);
        statusRequest.setUrl(String.format(AutoPaymentService.BASE_URL + AutoPaymentService.AUTO_PAYMENT_PATH, phoneNumber));
        statusRequest.setParams(AutoPaymentService.statusParams(OtomatikOdemeTalVerActivity.this, phoneNumber, token));
        statusRequest.setMethod(ServiceRequest.Method.GET);
        statusRequest.setShowProgress(true);
        statusRequest.send();

    }

    private void onStatusResponse(String result) {

        try {
            ServiceResult serviceResult = gson.fromJson(result, ServiceResult.class);
            if (serviceResult.isSuccessFull()) {
                // A successful call whose result is true means auto payment is already set up, so
                // the user is sent to the cancellation screen instead. A false result reveals the
                // enrolment form.
                if (serviceResult.getResult()) {

                    Intent intent = new Intent(OtomatikOdemeTalVerActivity.this, OtomatikOdemeIptalEtActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    rootLayout.setVisibility(View.VISIBLE);
                }

            } else {
                OimAlertDialog.builder().message(serviceResult.getMessage()).show(OtomatikOdemeTalVerActivity.this);
            }
        } catch (Exception ex) {
            showGenericError();
        }


    }


    private void check3dSecureStatus() {
        // The number is stripped of the spaces inserted by the card number watcher and by
        // formatCardNumber, so the vault registration receives only digits. The stored field is
        // overwritten, so later steps also see the bare form.
        cardNumber = cardNumber.replace(" ", "");
        PaymentStatusService.checkStatus(OtomatikOdemeTalVerActivity.this, User.getInstance().getCustomerBean().getMsisdn(), "o", "order", false, new RequestCallback<Secure3dSecureStatusModel>() {
            @Override
            public void onSuccess(Secure3dSecureStatusModel response) {

                registerVault(response);

            }

            @Override
            public void onError(String error) {
                showError(error);
            }

            @Override
            public void onFailure(String error) {
                showFailure(error);
            }

            @Override
            public void onNoData() {
                showError(OtomatikOdemeTalVerActivity.this.getString(R.string.errormessage));
            }
        });

    }

    private void registerVault(Secure3dSecureStatusModel response) {

        // The security code is read again from the input rather than taken from the field captured
        // on click, so it reflects the input as it is when the status check answers.
        String securityNo = securityCodeInput.getText().toString();
        // This runs only after the status check succeeds, and the status response is passed
        // through unchanged. saveAutoPayment runs only after this call succeeds, so the order is
        // always status check, then vault registration, then save. Any error or failure stops the
        // chain and shows a dialog.
        PaymentGatewayService.registerVault(OtomatikOdemeTalVerActivity.this, User.getInstance().getCustomerBean().getMsisdn(), response, cardNumber, CardInputUtils.formatExpiryDate(expiryDate), securityNo, "1", new RequestCallback<RegisterVaultResponseModel>() {
            @Override
            public void onSuccess(RegisterVaultResponseModel response) {

                saveAutoPayment(response);

            }

            @Override
            public void onError(String error) {
                showError(error);
            }

            @Override
            public void onFailure(String error) {
                showFailure(error);
            }

            @Override
            public void onNoData() {
                showError(OtomatikOdemeTalVerActivity.this.getString(R.string.errormessage));
            }
        });
    }


    @Override
    public void showError(String errorMessage) {

        OimAlertDialog.builder().message(errorMessage).show(OtomatikOdemeTalVerActivity.this);

    }

    private void saveAutoPayment(RegisterVaultResponseModel response) {

        String token = User.getInstance().getUserToken();
        String phoneNumber = User.getInstance().getCustomerBean().getMsisdn();
        String stan = getIntent().getStringExtra(EXTRA_STAN);
        ServiceRequest registerVault = new ServiceRequest(OtomatikOdemeTalVerActivity.this, saveListener);
        registerVault.setUrl(String.format(AutoPaymentService.BASE_URL + AutoPaymentService.AUTO_PAYMENT_PATH, phoneNumber));
        // Only the masked PAN, bank and vault id from the vault response are sent here, never the
        // raw card number or security code. The stan extra may be absent from the launching
        // intent, in which case null is passed on.
        registerVault.setParams(AutoPaymentService.saveParams(OtomatikOdemeTalVerActivity.this, phoneNumber, token, response.getAuthorizedBank(), CardInputUtils.formatExpiryDate(expiryDate), response.getPanMasked(), response.getVaultId(), stan));
        registerVault.setMethod(ServiceRequest.Method.POST);
        registerVault.setShowProgress(true);
        registerVault.send();
    }


    private void onSaveResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String errorMessage = jsonObject.getString("errorMessage");
            String errorCode = jsonObject.getString("errorCode");
            // The enrolment is treated as completed only when errorCode is exactly "9999". Any
            // other code shows errorMessage as an error. Both keys must be present, or getString
            // throws and the generic service error is shown.
            if (errorCode.equals("9999")) {
                // The tracked entry type follows whichever input source last filled the form. NFC
                // wins over card.io if both flags were somehow set, and manual entry is assumed
                // when neither was.
                CardEntryType type;
                if (readByNfc) {
                    type = CardEntryType.NFC;
                } else if (scannedByCardIO) {
                    type = CardEntryType.CardIO;
                } else {
                    type = CardEntryType.Normal;
                }
                trackEvent(new AutoPaymentEvent(type));

                // The dialog cannot be cancelled, so the user can leave only through the button.
                // That button opens the cancellation screen and finishes this one.
                OimAlertDialog.builder().message(errorMessage).positiveButton(null, () -> {
                    Intent otomatikOdemeIptal = new Intent(OtomatikOdemeTalVerActivity.this, OtomatikOdemeIptalEtActivity.class);
                    startActivity(otomatikOdemeIptal);
                    finish();
                }).cancelable(false).show(OtomatikOdemeTalVerActivity.this);
            } else {
                showError(errorMessage);
            }
        } catch (Exception ex) {
            showGenericError();
        }
    }


    public void setupTitle(String title) {
        setTarifelerimActionBarTitle(title);
        ImageButton info = (ImageButton) actionBar.getCustomView().findViewById(R.id.ibtn_tarifelerim_menu);
        info.setImageDrawable(getResources().getDrawable(R.drawable.info_icon));
        info.setOnClickListener(view -> {
            String message = ErrorMessageResolver.getMessage(OtomatikOdemeTalVerActivity.this, R.string.otomatik_odeme_sozleme_sarti, "3030");
            showError(message);
        });
    }


    public void selectCardReader() {

        // The info dialog appears only on the first use, when the counter is 0. It sets the
        // counter to 1, so every later tap opens the reader choice directly.
        int count = nfcInfoCounter.getCount();
        if (count == 0) {
            showNfcInfo();
        } else {
            if (nfcAvailable)
                showCardReaderDialog();
            else
                requestCameraAndScan();
        }
    }

    public void showNfcInfo() {
        nfcInfoCounter.setCount(1);
        String message = ErrorMessageResolver.getMessage(OtomatikOdemeTalVerActivity.this, R.string.nfc_count_title, "3180");
        OimAlertDialog.builder().message(message).positiveRes(R.string.AlertDialog_OKButton, this::openCardReader).negativeRes(R.string.AlertDialog_IptalButton, null).show(OtomatikOdemeTalVerActivity.this);
    }

    public void openCardReader() {
        if (nfcAvailable)
            showCardReaderDialog();
        else
            requestCameraAndScan();
    }


    public void showCardReaderDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = LayoutInflater.from(this).inflate(R.layout.cardreader_alert_dialog_tt, null);
        builder.setView(mView);
        builder.setCancelable(true);

        LinearLayout nfcBtn = (LinearLayout) mView.findViewById(R.id.lyt_cardreader_nfc);
        LinearLayout cardIoBtn = (LinearLayout) mView.findViewById(R.id.lyt_cardreader_cardio);
        TextView cancelBtn = (TextView) mView.findViewById(R.id.tv_negative);

        final AlertDialog alert = builder.create();

        // The dialog is dismissed before each action so that it does not stay attached behind the
        // NFC or camera activity.
        nfcBtn.setOnClickListener(view -> {
            alert.dismiss();
            Intent nfcIntent = new Intent(OtomatikOdemeTalVerActivity.this, NfcActivity.class);
            startActivityForResult(nfcIntent, REQUEST_NFC_READ);
        });

        cardIoBtn.setOnClickListener(view -> {
            alert.dismiss();
            requestCameraAndScan();
        });

        cancelBtn.setOnClickListener(view -> alert.dismiss());

        alert.show();

    }

    public void clearCardFields() {

        cardNumberInput.getText().clear();
        expiryDateView.setText("");
        cardNameInput.getText().clear();
        securityCodeInput.getText().clear();

    }

    public void startCardScan() {
        Intent scanIntent = new Intent(OtomatikOdemeTalVerActivity.this, CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        // Only the number and expiry are requested from the scanner. The CVV and holder name are
        // typed in by the user.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, getString(R.string.scan_instruction));
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, getResources().getColor(R.color.turkuaz));

        startActivityForResult(scanIntent, REQUEST_CARD_SCAN);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CARD_SCAN) {
            // A cancelled scan returns no scan-result extra and leaves the form untouched. A
            // successful scan marks card.io as the entry source for event tracking.
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                scannedByCardIO = true;
                readByNfc = false;

                CreditCard mResult = (CreditCard) data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

                cardNumberInput.setText(mResult.getFormattedCardNumber());

                // The expiry is written as two-digit month, a dot, then the year, for example 3
                // and 2027 give "03.2027". It is only set when card.io reports a valid expiry.
                if (mResult.isExpiryValid()) {
                    String month = CardInputUtils.formatMonth(mResult.expiryMonth);
                    expiryDateView.setText(month + "." + mResult.expiryYear);
                }

                if (mResult.cvv != null) {
                    securityCodeInput.setText(mResult.cvv);
                }

                if (mResult.cardholderName != null) {
                    cardNumberInput.setText(mResult.cardholderName);
                }

            }
        } else if (requestCode == REQUEST_NFC_READ) {
            // Only an OK result is read. The security code and name are cleared first, so values
            // from a previous card do not stay next to the NFC data.
            if (resultCode == Activity.RESULT_OK) {
                scannedByCardIO = false;
                readByNfc = true;
                securityCodeInput.getText().clear();
                cardNameInput.getText().clear();

                // The NFC result must carry a "map" extra. Each entry is optional and is applied
                // only when present, and the name is set only when both parts exist.
                HashMap<String, String> nfcResult = (HashMap<String, String>) data.getSerializableExtra("map");

                String holderFirstname = nfcResult.get("holderFirstname");
                String holderLastname = nfcResult.get("holderLastname");
                if ((holderFirstname != null) && (holderLastname != null)) {
                    cardNameInput.setText(holderFirstname + " " + holderLastname);
                }
                String cardNumber = nfcResult.get("cardNumber");
                if (cardNumber != null) {
                    cardNumberInput.setText(formatCardNumber(cardNumber));
                }
                String expirarDate = nfcResult.get("expireDate");
                if (expirarDate != null) {
                    expiryDateView.setText(expirarDate);
                }

            }
        }
    }

    /**
     * A space is added after every fourth character and the trailing one is trimmed. For example
     * "1234567812345678" becomes "1234 5678 1234 5678", and a 15-character input ends with a
     * 3-character group. An empty string returns "".
     */
    public String formatCardNumber(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 1; i <= str.length(); i++) {
            stringBuffer.append(str.charAt(i - 1));
            if (i % 4 == 0) {
                stringBuffer.append(" ");
            }
        }

        return stringBuffer.toString().trim();
    }

    private void requestCameraAndScan() {

        // The result is true when the permission was missing and a request or settings dialog was
        // shown. The scan therefore starts here only when the permission is already granted.
        // Otherwise it starts from onRequestPermissionsResult or from onResume after settings.
        boolean hasPermission = requestPermissionIfNeeded(this, Manifest.permission.CAMERA,
                this.getString(R.string.permission_rationale_camera), 0);
        if (!hasPermission) {
            // The fields are cleared before scanning so that a partial scan result does not mix
            // with earlier manual input.
            clearCardFields();
            startCardScan();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 0, which is the one used by requestCameraAndScan, starts the scan
        // here. All other results are passed to the base class.
        if (requestCode == 0 && PermissionUtils.isGranted(grantResults)) {
            startCardScan();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public boolean requestPermissionIfNeeded(Activity activity, String permission, String rationale, int requestCode) {

        //Asks the user for the permission if it is not granted; returns true in that case
        int permission_SendSMS = ContextCompat.checkSelfPermission(activity, permission);

        if (permission_SendSMS != PackageManager.PERMISSION_GRANTED) {

            // Once the user has denied the permission before, the system dialog is not shown
            // again. The user is instead sent to the app settings, and onResume completes the scan
            // after returning.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                showPermissionSettingsDialog(activity, rationale, true);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }

            return true;
        } else {
            return false;
        }
    }


    public void showPermissionSettingsDialog(final Activity activity, String msg, final boolean finish) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("");
        alertDialog
                .setMessage(msg)
                .setCancelable(finish)
                .setPositiveButton("Ayarlar",
                        (dialog, id) -> {
                            // The flag is set before leaving, so onResume knows to check the
                            // permission and start the scan when the user comes back.
                            OtomatikOdemeTalVerActivity.settingsOpenedForPermission = true;
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        });
        alertDialog.setNegativeButton("Kapat",
                (dialog, id) -> {
                    // The activity is closed only when the dialog was built with finish false. The
                    // one caller passes true, so "Kapat" then only dismisses the dialog, and the
                    // same flag also makes the dialog cancellable.
                    if (!finish) {
                        activity.finish();
                    }
                });
        alertDialog.create().show();
    }
}
