package com.zenmefen.oim.more;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.SelfyResponse;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import java.util.Calendar;

import unnamed.ApiRequest;
import unnamed.ExceptionLogger;
import unnamed.InputValidator;
import unnamed.Navigator;
import unnamed.RequestParams;
import unnamed.SelfySubmitEvent;
import unnamed.ThemeManager;

/**
 * Screen for joining Selfy: collects an ID number and a birth date, validates both, then posts
 * them to the subscriber's selfy endpoint.
 */
public class SelfyActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private EditText tcknEditText;

    private TextView submitButton;

    private String tckn;

    private TextView selfyTitle;

    private TextView selfyText;

    private TextView birthDateText;

    /**
     * Set only by the date picker callback; the submit path refuses to send until it is true,
     * because the label's placeholder text would otherwise be posted as the date.
     */
    private boolean birthDateSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfy_uyeligi);
        setActionBarTitle(getString(R.string.selfy_uyeligi_action_bar));
        selfyText = (TextView) findViewById(R.id.selfyText);
        selfyText.setText(User.getInstance().getSelfyBean().getDescription());

        selfyTitle = (TextView) findViewById(R.id.selfyTitle);

        selfyTitle.setText(User.getInstance().getSelfyBean().getTitle());

        tcknEditText = (EditText) findViewById(R.id.TCKNEditText);
        tcknEditText.addTextChangedListener(this);

        submitButton = (TextView) findViewById(R.id.selfyliOl_submit);
        submitButton.setOnClickListener(this);

        birthDateText = findViewById(R.id.textView_birthDate);
        birthDateText.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen("MobilSelfyUyeOl");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Validation order decides which alert the user sees: empty ID first, then invalid ID,
        // then missing birth date. Only when all three pass is the request sent.
        if (view == submitButton) {
            trackEvent(new SelfySubmitEvent());
            String tc = tcknEditText.getText().toString();
            if (tc.equals("")) {
                OimAlertDialog.builder()
                        .setMessage(User.getInstance().getSelfyBean().getTcknIsEmptyText())
                        .show(this);
            } else if (!InputValidator.isValidTckn(tcknEditText, true)) {

                OimAlertDialog.builder()
                        .setMessage(User.getInstance().getSelfyBean().getTcknNotValidText())
                        .show(this);
            } else if (!birthDateSelected) {
                OimAlertDialog.builder()
                        .setMessageRes(R.string.musnt_be_empty_birthdate)
                        .show(this);
            } else {
                sendSelfyRequest();
            }
        } else if (view == birthDateText) {
            showDatePicker();
        }
    }

    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();

        int theme = ThemeManager.getInstance().getPickerDialogTheme();
        // The month from the picker is zero-based, so it is shifted by one for display: picking
        // the 5th of March 1990 gives "5/3/1990". This label text is what gets sent as the birth
        // date.
        DatePickerDialog.OnDateSetListener myDateListener = (view, year, month, day) -> {
            calendar.set(year, month, day);
            String date = day + "/" + (month + 1) + "/" + year;
            birthDateText.setText(date);
            birthDateSelected = true;
        };
        // With no earlier choice, the picker opens on today's date.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, theme, myDateListener, year, month, day);
        datePickerDialog.show();
    }

    private void sendSelfyRequest() {

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        // Read again at submit time rather than kept from the validation step, so the value sent
        // is whatever is in the field now.
        tckn = tcknEditText.getText().toString();
        String birthDate = birthDateText.getText().toString();


        try {
            ApiRequest getSelfy = new ApiRequest(
                    this,
                    response -> {
                        try {
                            SelfyResponse selfyResponse = gson.fromJson(response, SelfyResponse.class);
                            // Only "9999" leads on to the usage screen, after the user confirms.
                            // Every other code just shows the server message and stays here.
                            if (selfyResponse.getErrorCode().equals("9999")) {
                                OimAlertDialog.builder().setMessage(selfyResponse.getErrorMessage()).setPositiveButton(null,
                                        () -> Navigator.startWithFlags(SelfyActivity.this, Navigator.resolve("kullanimlarim"), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)).show(SelfyActivity.this);
                            } else {
                                OimAlertDialog.builder().setMessage(selfyResponse.getErrorMessage()).show(SelfyActivity.this);
                            }

                        } catch (Exception iobe) {
                            showLoading(false);
                            ExceptionLogger.log(iobe);
                        }

                    });

            // The msisdn is placed in the path, for example BASE_URL + SUBSCRIBERS_PATH +
            // "5xxxxxxxxx/selfy".
            getSelfy.setUrl(RequestParams.BASE_URL
                    + RequestParams.SUBSCRIBER_PATH
                    + msisdn + "/"
                    + "selfy");

            getSelfy.setParams(RequestParams.buildSelfyParams(this,
                    msisdn, userToken, tckn, birthDate));
            getSelfy.setMethod(ApiRequest.Method.POST);

            // Progress is shown and cannot be dismissed, so the user cannot submit a second time
            // while a request is in flight.
            getSelfy.setShowProgress(true);
            getSelfy.setCancelable(false);
            getSelfy.execute();
        } catch (Exception exc) {
            ExceptionLogger.log(exc);
        }
    }


    @SuppressWarnings("unused")
    public void openBrowser(View view) {
        Uri uri = Uri.parse(User.getInstance().getSelfyBean().getWebsite());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // a leading zero is not accepted; the keyboard closes once the last digit is typed
        if (start == 0 && s.toString().equals("0")) {
            tcknEditText.setText("");
        }
        else if (start == 10) {
            hideKeyboard();
        }
    }

}
