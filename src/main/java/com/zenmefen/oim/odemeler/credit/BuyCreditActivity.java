/*
 * onCreate builds the form, fills in the user's own number for a logged-in non-guest, and loads
 * the amounts with a GET request. onAmounts turns the answer into radio buttons whose tags hold
 * the raw amounts. onContinue checks the number and the choice, then starts the card payment with
 * a CreditInfo. A successful payment result closes the screen.
 */
package com.zenmefen.oim.odemeler.credit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.payment.view.PayWithCreditCardActivity;
import com.zenmefen.oim.payment.view.PaymentInfo;

import unnamed.HttpRequest;
import unnamed.RequestParams;

/**
 * TL top-up ("TL Yükle") of a prepaid mobile line; started with {@code guesttype=guest} from the
 * start screen for a user who is not logged in. The amounts come from
 * {@code <mobile_url>/credit/amounts} ({@link AmountsResponse}); the chosen amount is paid by card.
 */
public class BuyCreditActivity extends BaseActivity {

    public static final String EXTRA_GUEST_TYPE = "guesttype";
    /**
     * Appended to RequestParams.baseUrl to make the request URL.
     */
    public static final String AMOUNTS_PATH = "/credit/amounts";

    private final Gson gson = new Gson();
    private EditText phoneInput;
    private RadioGroup amountGroup;

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity. No
     * guest extra is set here, so the screen opens as a non-guest.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BuyCreditActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.start_transaction));
        setContentView(R.layout.activity_buy_credit);

        phoneInput = findViewById(R.id.buy_credit_phone);
        amountGroup = findViewById(R.id.buy_credit_amounts);
        Button continueButton = findViewById(R.id.buy_credit_continue);
        continueButton.setOnClickListener(v -> onContinue());

        // A logged-in user tops up their own line unless the screen was opened as a guest.
        User user = User.getInstance();
        // All four checks must pass; for example a screen opened with guesttype=guest leaves the
        // field empty even for a logged-in user.
        if (!isGuest() && AveaOIMApplication.getInstance().isUserLoggedIn()
                && user != null && user.getCustomerBean() != null) {
            phoneInput.setText(user.getCustomerBean().getMsisdn());
        }
        loadAmounts();
    }

    public boolean isGuest() {
        // Only the exact value "guest" counts; a missing extra gives null and therefore false.
        return "guest".equals(getIntent().getStringExtra(EXTRA_GUEST_TYPE));
    }

    private void loadAmounts() {
        HttpRequest request = new HttpRequest(this, this::onAmounts);
        request.setUrl(RequestParams.baseUrl + AMOUNTS_PATH);
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(true);
        // The request's own error dialog is off because onAmounts shows its own alert when the
        // answer is null or unusable.
        request.setShowErrorDialog(false);
        request.execute(new Integer[0]);
    }

    private void onAmounts(String response) {
        AmountsResponse amounts = null;
        if (response != null) {
            // Malformed JSON makes Gson throw a RuntimeException; it is turned into null here so
            // it leads to the same alert as an empty answer.
            try {
                amounts = gson.fromJson(response, AmountsResponse.class);
            } catch (RuntimeException e) {
                amounts = null;
            }
        }
        // A null answer, a missing list or an empty list all show the generic error and leave the
        // group as it was.
        if (amounts == null || amounts.amounts == null || amounts.amounts.isEmpty()) {
            showAlert(getString(R.string.AlertDialog_Hata_Message));
            return;
        }
        // Clearing first keeps a reload from adding the amounts twice.
        amountGroup.removeAllViews();
        for (String amount : amounts.amounts) {
            RadioButton button = new RadioButton(this);
            button.setText(getString(R.string.buy_credit_amount, amount));
            // The label is the formatted text, and the tag keeps the raw amount string that
            // onContinue reads.
            button.setTag(amount);
            amountGroup.addView(button);
        }
    }

    private void onContinue() {
        String msisdn = phoneInput.getText().toString().trim();
        // After trimming, the number must be 10 digits starting with 5: "5321234567" passes, while
        // "05321234567" and "+905321234567" fail.
        if (!msisdn.matches("5\\d{9}")) {
            showAlert(getString(R.string.buy_credit_invalid_msisdn));
            return;
        }
        // With nothing checked the group returns -1, and findViewById gives null for that id,
        // which leads to the alert.
        RadioButton selected = findViewById(amountGroup.getCheckedRadioButtonId());
        if (selected == null) {
            showAlert(getString(R.string.buy_credit_choose_amount));
            return;
        }
        // A decimal comma is turned into a point before parsing, so "12,50" is paid as 12.50.
        String amount = (String) selected.getTag();
        PayWithCreditCardActivity.startCreditPayment(this, new PaymentInfo.CreditInfo(
                getString(R.string.start_transaction),
                getString(R.string.buy_credit_description, msisdn),
                msisdn,
                Double.valueOf(amount.replace(',', '.')),
                selected.getText().toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer to the payment request closes the screen; a cancelled payment
        // leaves the form for another try.
        if (requestCode == PayWithCreditCardActivity.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            finish();
        }
    }
}
