package com.zenmefen.oim.odemeler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.BillInfoResponseModel;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.BillService;
import unnamed.BillType;
import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.PermissionHelper;
import unnamed.NumberValidator;

/**
 * Bill lookup for another number. A phone and a TC are validated, then the found bills open in
 * FaturalarActivity.
 */
public class FaturaPrepaidActivity extends BaseMobileActivity {

    private static final String TAG = "FaturaPrepaidActivity";
    EditText phoneInput;
    EditText tcInput;

    ImageButton addUserButton;
    FrameLayout payNowLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, FaturaPrepaidActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.faturaodeme));
        setContentView(R.layout.fatura_odeme_fatura_yok);

        addUserButton = findViewById(R.id.imgv_fatura_odeme_faturavar_add_user);
        addUserButton.setOnClickListener(clickListener);

        payNowLayout = findViewById(R.id.layout_fatura_odeme_fatura_yok_simdi_ode);
        payNowLayout.setOnClickListener(clickListener);

        phoneInput = findViewById(R.id.et_fatura_odeme_fatura_yok_phone);
        phoneInput.addTextChangedListener(phoneWatcher);
        tcInput = findViewById(R.id.et_fatura_odeme_fatura_yok_tc);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilFaturaOdeme");
    }

    View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.layout_fatura_odeme_fatura_yok_simdi_ode:
                submit();
                trackEvent(new AnalyticsEvent(BillType.NOT_OWN_BILL.getValue()));
                break;
            case R.id.imgv_fatura_odeme_faturavar_add_user:
                // Bu bolum, bir numarayı rehberden secmek içindir.
                if (PermissionHelper.hasPermission(FaturaPrepaidActivity.this, Manifest.permission.READ_CONTACTS)) {
                    openContacts();
                } else {
                    PermissionHelper.requestPermission(FaturaPrepaidActivity.this,
                            1, Manifest.permission.READ_CONTACTS,
                            getResources().getString(R.string.permission_rationale_contacts));
                }
                break;
        }
    };

    /**
     * Bu fonksiyon rehberden kullanıcıya contact verisi aktarmaktadır.
     */
    private void openContacts() {
        Intent contactIntent = new Intent(FaturaPrepaidActivity.this, ContactActivity.class);
        // Request code 1 is used both for the contact picker and for the permission request; they
        // come back through different callbacks.
        startActivityForResult(contactIntent, 1);
    }

    /**
     * Bu fonksiyon contact erişimi için yazılmistir.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionHelper.isPermissionGranted(FaturaPrepaidActivity.this, 1, requestCode, permissions, grantResults)) {
            openContacts();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                // The number must start with 5. Clearing the text fires this watcher again with
                // empty text, and the isEmpty check skips that call.
                if ('5' != s.charAt(0)) {
                    OimAlertDialog.builder()
                            .setMessage(R.string.LOGIN_PAGE_phone_number_begins_with_five)
                            .show(FaturaPrepaidActivity.this);

                    phoneInput.getText().clear();
                }
            }

            // At exactly 10 characters the keyboard is hidden and focus moves to the TC field.
            // Longer input does not trigger this again.
            if (phoneInput.getText().length() == 10)
            {
                // 10 hane girilmiş tc ekranında klavye ekrandan kaldırılıyor.
                hideKeyboard();
                if (tcInput!=null) {
                    tcInput.setFocusableInTouchMode(true);
                    tcInput.requestFocus();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void submit() {
        String phone = phoneInput.getText().toString();
        String tc = tcInput.getText().toString();

        // The checks run in order: phone format, operator, then TC. Each failure shows its
        // message, clears only its own field and returns before any query.
        if (!NumberValidator.isGsm(phone)) {
            // error - invalid phone number
            String errorMessage = ErrorMessageResolver.getMessage(this,
                    R.string.Error_Fatura_Ode_Farkli_Operator, "2343");
            OimAlertDialog.builder()
                    .setMessage(errorMessage)
                    .show(this);
            phoneInput.setText("");
            return;
        }
        if (!NumberValidator.isSameOperator(phone)) {
            // error - invalid phone number
            String errorMessage = ErrorMessageResolver.getMessage(this,
                    R.string.Error_Fatura_Ode_Farkli_Operator, "2343");
            OimAlertDialog.builder()
                    .setMessage(errorMessage)
                    .show(this);
            phoneInput.setText("");
            return;
        }
        // The TC must be exactly 11 characters and pass isValidTcNumber. An empty field fails the
        // length test.
        if (tc.length() != 11 || !ErrorMessageResolver.isValidId(tc)) {
            // error - invalid tc
            String errorMessage = ErrorMessageResolver.getMessage(this,
                    R.string.Error_Fatura_Ode_TC_Numarasi, "3904");
            OimAlertDialog.builder()
                    .setMessage(errorMessage)
                    .show(this);
            tcInput.setText("");
            return;
        }
        BillService.queryBills(this, phone, tc, new BillService.Callback() {
            @Override
            public void onSuccess(Object object) {
                onBillInfo((BillInfoResponseModel.BillInfo) object);
            }

            public void onBillInfo(BillInfoResponseModel.BillInfo info) {
                showBills(info.getBillList());
            }

            @Override
            public void onFailure(Exception e) {
                handleServiceFailure();
            }

            @Override
            public void onError(String errorMessage) {
                OimAlertDialog.builder()
                        .setMessage(errorMessage)
                        .show(FaturaPrepaidActivity.this);

            }

            @Override
            public void onMessage(String message) {
            }
        });
    }

    private void showBills(List<BillInfoBean> billList) {
        if (!billList.isEmpty()) {
            Intent intent = new Intent(this, FaturalarActivity.class);
            intent.putParcelableArrayListExtra(FaturalarActivity.EXTRA_UNPAID_BILLS, (ArrayList) billList);
            intent.putExtra(FaturalarActivity.EXTRA_PHONE, phoneInput.getText().toString());
            // The activity is started without a result, so nothing is reloaded here when the user
            // comes back.
            startActivity(intent);
        } else {
            // Fatura bulunamadı
            String errorMessage = ErrorMessageResolver.getMessage(this,
                    R.string.Error_NoFatura, "2258");
            OimAlertDialog.builder()
                    .setMessage(errorMessage)
                    .setCancelable(false)
                    .show(this);
        }
    }

    /**
     * Bu fonksiyon kullanıcının rehberine erişim sonucunda çalışmaktadır.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reading the result is wrapped so that a failure, such as missing data, is logged instead
        // of crashing the screen.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            try {
                String number = data.getStringExtra("RESULT_PHONE");
                // Rehberden seçilen telefon bilgisini editext'e aktarıldı.
                phoneInput.setText(number);
            } catch (Exception e) {
                ErrorLogger.logError(TAG, "error on onActivityResult", e);
            }
        }
    }
}
