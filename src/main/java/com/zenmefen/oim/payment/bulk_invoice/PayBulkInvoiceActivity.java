package com.zenmefen.oim.payment.bulk_invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.payment.view.PaymentInfo;
import com.obvevex.AveaOIM.R;

import io.card.payment.CreditCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.PaymentOrigin;
import unnamed.CardInputSource;

public class PayBulkInvoiceActivity extends BaseMobileActivity {

    public static final String EXTRA_FROM_BILL_TYPE = "from-bill-type";

    public static final String EXTRA_EVENT_NAME = "event-name";
    public static final String EXTRA_BILL_INFO = "bill-info";
    public static final String EXTRA_BILL_INFO_LIST = "bill-info-list";
    public static final String EXTRA_BILL_TOTAL_AMOUNT = "bill-total-amount";
    public static final String EXTRA_BILL_TOTAL_AMOUNT_DISPLAY = "bill-total-amount-display";

    /**
     * billInfoBeans must be non-empty, because its first element supplies both the phone number in
     * the description and the bill for PaymentInfo. Without a logged-in user the MSISDN is passed
     * as null.
     */
    public static void start(BaseActivity activity, List<BillInfoBean> billInfoBeans, double totalAmount, String totalAmountDisplay, PaymentOrigin fromBillType) {
        String serviceTitle = activity.getString(R.string.faturaode);
        String description = activity.getString(R.string.payment_bill_description, billInfoBeans.get(0).getTelephoneNumber());
        Intent intent = new Intent(activity, PayBulkInvoiceActivity.class);
        PaymentInfo.BillInfo paymentInfo = PaymentInfo.BillInfo.create(
                serviceTitle,
                description,
                AveaOIMApplication.getInstance().isLoggedIn() ? User.getInstance().getCustomerBean().getMsisdn() : null,
                billInfoBeans.get(0),
                totalAmount,
                totalAmountDisplay);
        intent.putExtra(EXTRA_BILL_INFO, paymentInfo);
        intent.putParcelableArrayListExtra(EXTRA_BILL_INFO_LIST, new ArrayList<>(billInfoBeans));
        intent.putExtra(EXTRA_EVENT_NAME, "MobilFaturaOdeme");
        intent.putExtra(EXTRA_FROM_BILL_TYPE, fromBillType);
        intent.putExtra(EXTRA_BILL_TOTAL_AMOUNT, totalAmount);
        intent.putExtra(EXTRA_BILL_TOTAL_AMOUNT_DISPLAY, totalAmountDisplay);
        activity.startActivityForResult(intent, REQUEST_CODE_BULK_INVOICE);
    }

    public static final int REQUEST_CODE_BULK_INVOICE = 1012;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hosts PayBulkInvoiceFragment in android.R.id.content; the result handlers below look it
        // up there.
        if (savedInstanceState == null) {
            replaceFragment(android.R.id.content, new PayBulkInvoiceFragment(), false);
        }

        setToolbarTitle(getString(R.string.faturaode));
    }

    /**
     * Passes the results from NFC reading (102), card.io scanning (101) and payment (3012) on to
     * the hosted fragment, if it is still the one shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NFC card read result
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 102) {
            Serializable nfcParamMap = data.getSerializableExtra("map");
            if (nfcParamMap instanceof Map<?, ?>) {
                Map<String, String> nfcParamStringMap = (Map<String, String>) nfcParamMap;
                // This expects the "expireDate" entry to exist and to contain a dot. Otherwise
                // this throws a NullPointerException or an index error. For example, "05.27"
                // becomes "05 / 27".
                String expireDateStr = nfcParamStringMap.get("expireDate");
                String[] expireDateArr = expireDateStr.split("\\.");
                expireDateStr = expireDateArr[0] + " / " + expireDateArr[1];

                Fragment paymentInfoFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (paymentInfoFragment instanceof PayBulkInvoiceFragment) {
                    ((PayBulkInvoiceFragment) paymentInfoFragment).viewModel.setCardInfo(
                            CardInputSource.NFC,
                            nfcParamStringMap.get("cardNumber"),
                            expireDateStr);
                }
            }
        }

        // card.io scan result
        if (requestCode == 101 && data != null) {
            CreditCard creditCard = data.getParcelableExtra("io.card.payment.scanResult");
            if (creditCard != null) {
                String cardNumber = creditCard.cardNumber;
                String expirationDate = "";
                if (creditCard.isExpiryValid()) {
                    String month = String.valueOf(creditCard.expiryMonth);
                    // Pads single-digit months, e.g. month 3, year 2027 becomes "03 / 2027". An
                    // invalid expiry leaves an empty date but still passes the card number.
                    if (month.length() == 1)
                        month = "0" + month;
                    expirationDate = month + " / " + creditCard.expiryYear;
                }

                Fragment paymentInfoFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (paymentInfoFragment instanceof PayBulkInvoiceFragment) {
                    ((PayBulkInvoiceFragment) paymentInfoFragment).viewModel.setCardInfo(
                            CardInputSource.CardIO,
                            cardNumber,
                            expirationDate);
                }
            }
        }

        // Unlike the card branches, this does not check resultCode and passes null data too; the
        // fragment treats null as an unknown error.
        if (requestCode == 3012) {
            Fragment paymentInfoFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (paymentInfoFragment instanceof PayBulkInvoiceFragment) {
                ((PayBulkInvoiceFragment) paymentInfoFragment).handlePaymentResult(data);
            }
        }
    }
}
