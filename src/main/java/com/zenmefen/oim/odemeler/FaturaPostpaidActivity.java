package com.zenmefen.oim.odemeler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.BillInfoResponseModel;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.payment.bulk_invoice.PayBulkInvoiceActivity;
import com.zenmefen.oim.payment.view.PayWithCreditCardActivity;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.BillAdapter;
import unnamed.BillPageEvent;
import unnamed.BillService;
import unnamed.BillType;
import unnamed.PhoneInputWatcher;
import unnamed.ErrorMessageResolver;
import unnamed.FaturaOdemeFaturaVarBinding;
import unnamed.PaymentPageEvent;
import unnamed.PaymentOrigin;
import unnamed.PermissionHelper;
import unnamed.NumberValidator;
import unnamed.EventTracker;

/**
 * Bill payment screen. It starts by listing the user's own unpaid bills and can also look up
 * another number's bills from a phone and TC number.
 */
public class FaturaPostpaidActivity extends BaseMobileActivity
        implements View.OnClickListener {
    final static int PERMISSION_REQUEST_CONTACTS = 1;
    final static int CONTACT_REQUEST_CODE = 2;
    private static final String OWN_MODE = "own";
    private static final String OTHER_MODE = "other";
    private FaturaOdemeFaturaVarBinding binding;
    String msisdn;
    String billMode = OWN_MODE; //Fatura ödeme (O numara, diğer numara)
    BillInfoResponseModel billInfoResponse;
    private BillAdapter billAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, FaturaPostpaidActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.faturaodeme));

        binding = DataBindingUtil.setContentView(this, R.layout.fatura_odeme_fatura_var);
        binding.setLifecycleOwner(this);
        binding.continueButton.setOnClickListener(this::onClick);
        binding.payNowButton.setClickListener(this::onClick);
        binding.addUserButton.setOnClickListener(this::onClick);

        // The first callback moves focus to the TC field. The second clears the phone and shows
        // the begins-with-five message.
        binding.phoneInput.addTextChangedListener(new PhoneInputWatcher(() -> {
            binding.tcInput.setFocusableInTouchMode(true);
            binding.tcInput.requestFocus();
        }, text -> {
            binding.phoneInput.getText().clear();
            OimAlertDialog.builder().setMessage(R.string.LOGIN_PAGE_phone_number_begins_with_five)
                    .show(this);
        }));

        billAdapter = new BillAdapter(new ArrayList<>(), this::updateSelection);
        binding.billRecyclerView.setHasFixedSize(true);
        binding.billRecyclerView.setAdapter(billAdapter);
        // billMode is still OWN_MODE here, so the tc value is ignored and loadBill runs. The
        // assignment also keeps msisdn for the own-number check in submitPayment.
        submitPayment(msisdn = User.getInstance().getCustomerBean().getMsisdn(),
                binding.tcInput.getText().toString());

        EventTracker.getInstance().track(new BillPageEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilFaturaOdeme");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_fatura_odeme_fatura_var_simdi_ode:
                // billMode is set before submitPayment so that the typed phone and TC are
                // validated and queried instead of the own bills being reloaded.
                billMode = OTHER_MODE;
                submitPayment(binding.phoneInput.getText().toString(), binding.tcInput.getText().toString());
                trackEvent(new AnalyticsEvent(BillType.NOT_OWN_BILL.getValue()));
                break;
            case R.id.imgv_fatura_odeme_faturayok_add_user:
                if (PermissionHelper.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
                    openContacts();
                } else {
                    PermissionHelper.requestPermission(this,
                            PERMISSION_REQUEST_CONTACTS, Manifest.permission.READ_CONTACTS,
                            getString(R.string.permission_rationale_contacts));
                }
                break;
            case R.id.btn_continue:
                // One selected bill goes straight to card payment. More than one goes to bulk
                // payment with the selected and total amounts. With none selected, only the event
                // is tracked.
                if (billAdapter.getSelectedBills().size() == 1) {
                    PayWithCreditCardActivity.startBillPayment(this,
                            billAdapter.getSelectedBills().get(0),
                            PaymentOrigin.FROM_MY_OWN_BILL_PAYMENT);
                } else if (billAdapter.getSelectedBills().size() > 1) {
                    EventTracker.getInstance().track(new PaymentPageEvent());
                    PayBulkInvoiceActivity.start(this,
                            billAdapter.getSelectedBills(),
                            billAdapter.getSelectedAmount(),
                            billAdapter.getTotalAmount(),
                            PaymentOrigin.FROM_MY_OWN_BILL_PAYMENT);
                }
                trackEvent(new AnalyticsEvent(BillType.OWN_BILL.getValue()));
                break;
        }
    }

    /**
     * Bu fonksiyon contact erişimi için yazılmistir.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, or a refusal, are passed to the superclass.
        if (PermissionHelper.isPermissionGranted(this, PERMISSION_REQUEST_CONTACTS, requestCode, permissions, grantResults)) {
            openContacts();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Bu fonksiyon kullanıcının rehberine erişirse düşünülmüştür.
     */
    private void openContacts() {
        Intent contactIntent = new Intent(this, ContactActivity.class);
        startActivityForResult(contactIntent, CONTACT_REQUEST_CODE);
    }

    private void submitPayment(String phone, String tc) {
        // The checks run in a fixed order: phone format, operator, own number, then TC. The first
        // failure shows its message, clears only the field at fault and stops, so no query is
        // sent.
        if (billMode.equals(OTHER_MODE)) {
            if (!NumberValidator.isGsm(phone)) {
                String errorMessage = ErrorMessageResolver.getMessage(this,
                        R.string.Error_Fatura_Ode_Farkli_Operator, "2343");
                OimAlertDialog.builder()
                        .setMessage(errorMessage)
                        .show(this);
                binding.phoneInput.setText("");
            } else if (!NumberValidator.isSameOperator(phone)) {
                String errorMessage = ErrorMessageResolver.getMessage(this,
                        R.string.Error_Fatura_Ode_Farkli_Operator, "2343");
                OimAlertDialog.builder()
                        .setMessage(errorMessage)
                        .show(this);
                binding.phoneInput.setText("");
            } else if (phone.equals(msisdn.substring(1))) {
                String errorMessage = ErrorMessageResolver.getMessage(this,
                        R.string.Error_Fatura_Ode_Ayni_Telefon_Numarasi, "2110");
                OimAlertDialog.builder()
                        .setMessage(errorMessage)
                        .show(this);
                binding.phoneInput.setText("");
            } else if (tc == null || tc.length() != 11 || !ErrorMessageResolver.isValidId(tc)) {
                String errorMessage = ErrorMessageResolver.getMessage(this,
                        R.string.Error_Fatura_Ode_TC_Numarasi, "3904");
                OimAlertDialog.builder()
                        .setMessage(errorMessage)
                        .show(this);
                binding.tcInput.setText("");
            } else {
                BillService.queryBills(this,
                        phone, tc, new BillService.Callback() {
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
                                        .show(FaturaPostpaidActivity.this);
                            }

                            @Override
                            public void onMessage(String message) {
                            }
                        });
            }
        } else {
            loadBill();
        }
    }

    public void loadBill() {
        BillService.queryOwnBills(this, new BillService.Callback() {
            @Override
            public void onSuccess(Object object) {
                onBillResponse((BillInfoResponseModel) object);
            }

            public void onBillResponse(BillInfoResponseModel billInfoBean) {
                // The full response is kept in billInfoResponse, but only the unpaid bill list is
                // shown.
                billInfoResponse = billInfoBean;
                showBills(billInfoResponse.getUnpaidBill().getBillList());
            }

            @Override
            public void onFailure(Exception e) {
                handleServiceFailure();
            }

            @Override
            public void onError(String errorMessage) {
                OimAlertDialog.builder()
                        .setMessage(errorMessage)
                        .show(FaturaPostpaidActivity.this);
            }

            @Override
            public void onMessage(String message) {
            }
        });
    }

    private void showBills(List<BillInfoBean> billList) {
        // With an empty list, own mode switches to the no-bill layout. Other mode shows a
        // non-cancelable dialog and stays on this screen.
        if (billList.isEmpty()) {
            if (billMode.equals(OWN_MODE)) {
                binding.billsLayout.setVisibility(View.GONE);
                binding.summaryLayout.setVisibility(View.GONE);
                binding.noBillLayout.setVisibility(View.VISIBLE);
            } else {
                // Fatura bulunamadı
                String errorMessage = ErrorMessageResolver.getMessage(this,
                        R.string.Error_NoFatura, "2344");
                OimAlertDialog.builder()
                        .setMessage(errorMessage)
                        .setCancelable(false)
                        .show(this);
            }
        } else {
            if (billMode.equals(OWN_MODE)) {
                binding.billsLayout.setVisibility(View.VISIBLE);
                binding.summaryLayout.setVisibility(View.VISIBLE);
                binding.noBillLayout.setVisibility(View.GONE);
                binding.billRecyclerView.setVisibility(View.VISIBLE);
                billAdapter.setBills(billList);
            } else {
                Intent intent = new Intent(this, FaturalarActivity.class);
                // The raw cast to ArrayList throws if the service returns a different List type.
                intent.putParcelableArrayListExtra(FaturalarActivity.EXTRA_UNPAID_BILLS, (ArrayList) billList);
                intent.putExtra(FaturalarActivity.EXTRA_PHONE, binding.phoneInput.getText().toString());
                // Request code 1 is checked in onActivityResult. It shares its value with
                // PERMISSION_REQUEST_CONTACTS, but permission results arrive through a different
                // callback.
                startActivityForResult(intent, 1);
            }
        }
    }

    public void updateSelection(boolean enabled,
                                String selectedText,
                                String totalText) {
        binding.continueButton.setEnabled(enabled);
        binding.selectedText.setText(selectedText);
        binding.totalText.setText(totalText);
    }

    /**
     * The summary texts are put back to zero before bills are queried again.
     */
    private void resetSummary() {
        binding.selectedText.setText(getString(R.string.bulk_invoice_selected_text,
                getString(R.string.zero)));
        binding.totalText.setText(getString(R.string.zero));
    }

    /**
     * Bu fonksiyon rehber ve fatura ekranlarından dönen sonuçları işlemektedir.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A contact pick only fills the phone field; nothing is queried until the pay-now button
        // is pressed.
        if (requestCode == CONTACT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String number = data.getStringExtra("RESULT_PHONE");
                // Rehberden seçilen telefon bilgisini editext'e aktarıldı.
                binding.phoneInput.setText(number);
            }
        } else if (requestCode == 1) {
            // On return from FaturalarActivity, every bill layout is hidden before the reload so
            // no stale list stays visible.
            if (resultCode == Activity.RESULT_OK) {
                binding.billsLayout.setVisibility(View.GONE);
                binding.summaryLayout.setVisibility(View.GONE);
                binding.noBillLayout.setVisibility(View.GONE);
                binding.billRecyclerView.setVisibility(View.GONE);
                billMode = OWN_MODE;
                submitPayment(msisdn = User.getInstance().getCustomerBean().getMsisdn(),
                        binding.tcInput.getText().toString());
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // This branch is reached only for codes other than CONTACT_REQUEST_CODE and 1, and
            // only on RESULT_OK. It reuses the cached msisdn.
            if (requestCode == 1012) {
                resetSummary();
                billMode = OWN_MODE;
                submitPayment(msisdn, binding.tcInput.getText().toString());
            }
        }
    }
}
