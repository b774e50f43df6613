package com.tt.ohm.misafir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

import io.card.payment.CreditCard;

import org.json.JSONObject;

import unnamed.FontProvider;
import unnamed.RequestParams;
import unnamed.HttpRequest;
import unnamed.ResponseCallback;
import unnamed.TextChangeListener;
import unnamed.InputValidator;
import unnamed.DialogUtils;

public class MisafirOtomatikOdemeTalimatGuncelleFragment extends BaseMisafirFragment {

    public EditText cardNumberField;
    public Spinner monthSpinner, yearSpinner;
    public EditText oldCardNumberField;
    public EditText cvcField, telMailField;
    public ImageButton toggleButton;
    public int contactMode = 0;
    public String savedContact;

    public TextWatcher cardNumberWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // her 4 haneden sonra bosluk eklenir
            if (cardNumberField.getText().length() == 5
                    || cardNumberField.getText().length() == 10
                    || cardNumberField.getText().length() == 15) {
                // At lengths 5, 10 and 15 the last typed character is the first digit of a new
                // group. A space is appended and swapped in front of it, so "12345" becomes "1234
                // 5".
                String eString = cardNumberField.getText().toString() + " ";
                char dizi = eString.charAt(eString.length() - 2);

                // If the character before the appended space is already a space, nothing is
                // rewritten. This keeps a group separator from being doubled.
                if (dizi != ' ') {
                    char[] newEString = eString.toCharArray();
                    newEString[eString.length() - 2] = newEString[eString
                            .length() - 1];
                    newEString[eString.length() - 1] = dizi;
                    eString = new String(newEString);
                    // setText triggers this watcher again, but the new length (6, 11 or 16) is
                    // outside the checked values, so it does not loop.
                    cardNumberField.setText(eString);
                    // The cursor moves to the end because setText would otherwise leave it at the
                    // start.
                    cardNumberField.setSelection(eString.length());
                }
            }
            // 19 characters means 16 digits plus 3 separators, a full card number. Focus moves to
            // the CVC field only while that field is still empty.
            if (cardNumberField.getText().length() == 19) {
                if (cvcField.getText().toString().length() == 0) {
                    if (cvcField.requestFocus()) {
                        activity.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            }
            updateButtonState();
        }

        // Yazılan metnin önceden hazırlanması
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Text e bir karakter eklendiğinde
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * This is the same grouping logic as cardNumberWatcher, applied to the old card field. When
     * the old card is complete, focus moves on to the new card field.
     */
    public TextWatcher oldCardNumberWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // her 4 haneden sonra bosluk eklenir
            if (oldCardNumberField.getText().length() == 5
                    || oldCardNumberField.getText().length() == 10
                    || oldCardNumberField.getText().length() == 15) {
                // "12345" becomes "1234 5"; see cardNumberWatcher.
                String eString = oldCardNumberField.getText().toString() + " ";
                char dizi = eString.charAt(eString.length() - 2);

                if (dizi != ' ') {
                    char[] newEString = eString.toCharArray();
                    newEString[eString.length() - 2] = newEString[eString
                            .length() - 1];
                    newEString[eString.length() - 1] = dizi;
                    eString = new String(newEString);
                    oldCardNumberField.setText(eString);
                    oldCardNumberField.setSelection(eString.length());
                }
            }
            // When the old card number is full, focus moves to the new card field only if that
            // field is still empty.
            if (oldCardNumberField.getText().length() == 19) {
                if (cardNumberField.getText().toString().length() == 0) {
                    if (cardNumberField.requestFocus()) {
                        activity.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            }
            updateButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fatura_otomatikodemetalimatiguncelle, container, false);
        try {
            monthSpinner = (Spinner) view.findViewById(R.id.spinner_months);
            yearSpinner = (Spinner) view.findViewById(R.id.spinner_years);
            oldCardNumberField = (EditText) view.findViewById(R.id.eskikartno);
            cardNumberField = (EditText) view.findViewById(R.id.kartno);
            cvcField = (EditText) view.findViewById(R.id.cvc2);

            oldCardNumberField
                    .addTextChangedListener(oldCardNumberWatcher);

            cardNumberField
                    .addTextChangedListener(cardNumberWatcher);

            // The CVC field gets no formatting, only a button-state refresh on each change.
            addButtonStateWatcher(cvcField);

            toggleButton = (ImageButton) view.findViewById(R.id.imageButton_telMail);
            // The listener reads telMailField, which is assigned further down. This works because
            // the click can only happen after onCreateView has finished.
            toggleButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // contactMode 0 is phone and 1 is e-mail. Each switch clears the field and
                    // swaps the input type and length limit: 1000 characters for e-mail, 10 digits
                    // for phone.
                    if (contactMode == 0) { // telefondan, maile gecildi

                        contactMode = 1;
                        toggleButton.setImageResource(R.drawable.ohm_toggle_base_telno_mavi);
                        telMailField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                        telMailField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

                        telMailField.setHint(getString(R.string.oto_mail));
                        telMailField.setText("");
                    } else { // mailden telefona gecildi

                        contactMode = 0;
                        toggleButton.setImageResource(R.drawable.ohm_toggle_base_eposta_mavi);
                        telMailField.setInputType(InputType.TYPE_CLASS_NUMBER);

                        telMailField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                        telMailField.setHint(getString(R.string.oto_tel));
                        telMailField.setText("");
                    }
                }
            });

            telMailField = (EditText) view.findViewById(R.id.et_telMail);
            telMailField.addTextChangedListener(new TextChangeListener(telMailField) {
                @Override
                public void onTextUpdated(EditText view, String text) {
                    // In phone mode the first character must be 5. Any other single digit is
                    // cleared and a warning is shown. This matches the 10-digit GSM format without
                    // a leading 0 that the error text asks for.
                    if (contactMode == 0) {
                        String textStripped = text.trim();
                        if (textStripped.length() == 1) {
                            if (textStripped.equals("0") || textStripped.equals("1") || textStripped.equals("2") || textStripped.equals("3")
                                    || textStripped.equals("4") || textStripped.equals("6") || textStripped.equals("7") || textStripped.equals("8")
                                    || textStripped.equals("9")) {
                                view.setText("");
                                DialogUtils.showDialog(getString(R.string.telefon_no_sifirla_baslamaz_misafir), activity, DialogUtils.TYPE_WARNING, null);
                            }
                        }
                    }
                    updateButtonState();
                }
            });

            cvcField.setTypeface(FontProvider.getTypeface(0));
            telMailField.setTypeface(FontProvider.getTypeface(0));
            cardNumberField.setTypeface(FontProvider.getTypeface(0));
            oldCardNumberField.setTypeface(FontProvider.getTypeface(0));
            ImageView cardReader = (ImageView) view.findViewById(R.id.iv_cardReader);
            cardReader.setOnClickListener(cardReaderClickListener);

            // The year spinner setup receives the month spinner as well, so the two are configured
            // together and the month one must exist first.
            setupMonthSpinner(monthSpinner);
            setupYearSpinner(yearSpinner, monthSpinner);

        } catch (Exception e) {
            // Any failure while wiring the views goes to handleError, and the inflated view is
            // still returned.
            handleError();
        }
        return view;
    }

    /**
     * This is called from every field watcher, so the action button always reflects the current
     * validity of the whole form.
     */
    public void updateButtonState() {
        if (isFormValid()) {
            actionButton.setEnabled(true);
        } else
            actionButton.setEnabled(false);
    }

    public String buildServiceCode() {

        String serviceCode = "";

        String telMail;
        // savedContact is written only in phone mode and is not cleared on switching to e-mail. A
        // number typed earlier is therefore still sent after switching, and together with an
        // e-mail it yields code "74".
        if (contactMode == 0) { // telefon modu. telefon alinacak
            savedContact = telMailField.getText().toString().trim();
            telMail = "";
        } else {
            telMail = telMailField.getText().toString().trim();
        }

        // "74" means both phone and e-mail are set, "7" phone only, "8" e-mail only, and an empty
        // string neither.
        if (!TextUtils.isEmpty(savedContact) && !TextUtils.isEmpty(telMail)) {
            serviceCode = "74";
        } else if (!TextUtils.isEmpty(savedContact)) {
            serviceCode = "7";
        } else if (!TextUtils.isEmpty(telMail)) {
            serviceCode = "8";
        }

        return serviceCode;
    }

    public final boolean isFormValid() {
        boolean flag = true;

        // Each validator is called before "&& flag", so every check runs even after an earlier one
        // fails.
        flag = InputValidator.isValidCardNumber(oldCardNumberField, true) && flag;
        flag = InputValidator.isValidCardNumber(cardNumberField, true) && flag;
        flag = InputValidator.isValidCvc(cvcField, true) && flag;
        // e-posta yalnizca e-posta modunda, GSM yalnizca telefon modunda zorunlu
        flag = (InputValidator.isValidEmail(telMailField, true, false) || contactMode != 1) && flag;

        // In e-mail mode the GSM term is always true.
        flag = (InputValidator.isValidGsm(telMailField, true) || contactMode == 1) && flag;
        return flag;
    }

    public View.OnClickListener acceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_action) {

                if (isFormValid()) {
                    sendUpdateRequest();
                } else {
                    // This rebuilds the checks of isFormValid one by one so that every failing
                    // field contributes its own line to a single warning.
                    StringBuilder sbValidationError = new StringBuilder("");

                    boolean validationFlag = true;

                    validationFlag = InputValidator.isValidCardNumber(oldCardNumberField, true);
                    if (!validationFlag) {
                        sbValidationError.append(context.getString(R.string.ERRMSG_KARTNO));
                        sbValidationError.append("\n");
                    }

                    validationFlag = InputValidator.isValidCardNumber(cardNumberField, true);
                    if (!validationFlag) {
                        sbValidationError.append(context.getString(R.string.ERRMSG_KARTNO));
                        sbValidationError.append("\n");
                    }

                    validationFlag = InputValidator.isValidCvc(cvcField, true);
                    if (!validationFlag) {
                        sbValidationError.append(context.getString(R.string.ERRMSG_CVC));
                        sbValidationError.append("\n");
                    }

                    // An empty contact field gets one combined message instead of separate e-mail
                    // and GSM errors.
                    if (!InputValidator.isNotEmpty(telMailField)) {
                        sbValidationError.append(context.getString(R.string.misafir_arizabildir_gsm_eposta));
                        sbValidationError.append("\n");
                    } else {
                        // Both formats are checked, but each error is reported only for the active
                        // mode.
                        validationFlag = InputValidator.isValidEmail(telMailField, true, false);
                        if (!validationFlag && contactMode == 1) {
                            sbValidationError.append(context.getString(R.string.istektipi_eposta));
                            sbValidationError.append("\n");
                        }

                        validationFlag = InputValidator.isValidGsm(telMailField, true);
                        if (!validationFlag && contactMode != 1) {
                            sbValidationError.append("Lütfen GSM numarasını başında '0' olmadan 10 haneli olarak giriniz.");
                            sbValidationError.append("\n");
                        }
                    }

                    showMessage(sbValidationError.toString(), DialogUtils.TYPE_WARNING);
                }
            }
        }
    };

    public void sendUpdateRequest() {
        String email = "";

        // This repeats the capture done in buildServiceCode. The call below captures it again,
        // with the same result.
        if (contactMode == 0) { // telefon modu. telefon alinacak
            savedContact = telMailField.getText().toString().trim();
        } else {
            email = telMailField.getText().toString().trim();
        }

        String hizmetno = getArguments().getString("HIZMETNO");
        String captchaCode = getArguments().getString("CAPTCHACODE");
        // The display spaces added by the watchers are stripped, so "1234 5678 ..." is sent as 16
        // plain digits.
        String oldCardNo = oldCardNumberField.getText().toString().trim().replace(" ", "");
        String newCardNo = cardNumberField.getText().toString().trim().replace(" ", "");
        String cvc = cvcField.getText().toString().trim();
        // Only the last two digits of the year are sent. With year "2027" the year part becomes
        // "27", appended after the selected month value.
        String expDate = selectedMonth + selectedYear.substring(2, 4);

        String servisKodu = buildServiceCode();

        HttpRequest httpRequest = new HttpRequest(activity, responseCallback);
        httpRequest.setRequestBody
                (RequestParams.buildTalimatGuncelleRequest
                        (hizmetno, captchaCode, savedContact, email, newCardNo, oldCardNo, cvc, expDate, servisKodu));
        httpRequest.setServicePath("/rest/misafirTalimatGuncelle");
        httpRequest.setShowLoading(true);
        httpRequest.setCancelable(false);
        // The request is shown with a loading indicator and cannot be cancelled, so a second
        // submit cannot start while it is running.
        httpRequest.send(new Integer[]{0});
    }

    public ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public void onResponse(final String response) {
            hideKeyboard();
            try {
                if (response != null) {
                    // getString throws if "success", "description" or "bohmDescription" is
                    // missing. That exception lands in the catch below and shows the generic
                    // error.
                    final JSONObject jsonObj = new JSONObject(response);
                    boolean success = jsonObj.getBoolean("success");
                    String generalMessage = jsonObj.getString("description");
                    String bohmMessage = jsonObj.getString("bohmDescription");

                    String displayableMessage;

                    // org.json returns the text "null" for a JSON null, so that string is checked
                    // as well as a Java null. bohmDescription is preferred whenever it holds a
                    // real value.
                    if (bohmMessage == null || bohmMessage.equals("null"))
                        displayableMessage = generalMessage;
                    else
                        displayableMessage = bohmMessage;

                    if (success) {
                        showSuccess(displayableMessage);
                    } else {
                        showError(displayableMessage);
                    }
                } else {
                    showError(getString(R.string.GENERIC_ERROR_MESSAGE));
                }
            } catch (Exception e) {
                showError(getString(R.string.GENERIC_ERROR_MESSAGE));
            }

        }
    };

    /**
     * activity.getCurrentFocus() may be null when nothing has focus. The resulting exception is
     * swallowed, which also skips the focus clearing below.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
            // Focus is cleared only when all four fields exist, that is after onCreateView has
            // run.
            if (oldCardNumberField != null && cardNumberField != null && cvcField != null && telMailField != null) {
                cardNumberField.clearFocus();
                cvcField.clearFocus();
                telMailField.clearFocus();
                oldCardNumberField.clearFocus();
            }

            activity.getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        } catch (Exception e) {

        }
    }

    /**
     * Scan card sonucları
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // processing scan result here
        if (data != null && data.hasExtra("io.card.payment.scanResult")) {
            CreditCard scanResult = data
                    .getParcelableExtra("io.card.payment.scanResult");

            String cardNumber = scanResult.getFormattedCardNumber();

            // The expiry is applied only when the scanned year appears in yearList. The month
            // index is expiryMonth - 1, so the month spinner is ordered January first.
            if (scanResult.isExpiryValid()) {
                // ilgili ay ve yil spinnerlerin secilmesi
                for (int i = 0; i < yearList.size(); i++) {
                    if (String.valueOf(scanResult.expiryYear).equals(yearList.get(i))) {
                        yearSpinner.setSelection(i);
                        selectedYear = String.valueOf(scanResult.expiryYear);
                        monthSpinner.setSelection(scanResult.expiryMonth - 1);
                    }
                }
            }

            // The scanned number arrives already formatted with spaces, in the same layout the
            // watchers produce.
            cardNumberField.setText(cardNumber);
            logEvent("365", getArguments().getString("HIZMETNO") + ",,otomatikOdemeGuncelle");
        }
        // A null intent with this result code resets the expiry spinners to their first entries
        // and clears the new card number.
        if (data == null && resultCode == 13274385) {
            yearSpinner.setSelection(0);
            monthSpinner.setSelection(0);
            cardNumberField.setText("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The old card number is the first field filled in, so it gets focus and the keyboard on
        // start.
        oldCardNumberField.requestFocus();
        showKeyboard(oldCardNumberField);

    }

    @Override
    public void initHeader() {
        titleView.setText(context.getString(R.string.talimatguncelle));
        actionButton.setVisibility(View.VISIBLE);
        // The action button is enabled or disabled by updateButtonState. Its click still
        // re-validates the form and lists every error.
        actionButton.setOnClickListener(acceptClickListener);
        actionButton.setText(R.string.accept);
    }

    public void addButtonStateWatcher(EditText editText) {
        editText.addTextChangedListener(new TextChangeListener(editText) {
            @Override
            public void onTextUpdated(EditText view, String text) {
                updateButtonState();
            }
        });
    }
}
