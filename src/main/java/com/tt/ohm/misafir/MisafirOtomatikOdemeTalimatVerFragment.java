package com.tt.ohm.misafir;

import android.app.Activity;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.FontProvider;
import unnamed.RequestParams;
import unnamed.CardMasker;
import unnamed.HttpRequest;
import unnamed.ResponseCallback;
import unnamed.TextChangeListener;
import unnamed.InputValidator;
import unnamed.AppConstants;
import unnamed.RequestCodes;
import unnamed.DialogUtils;

public class MisafirOtomatikOdemeTalimatVerFragment extends BaseMisafirFragment {

    public EditText cardNumberInput;
    public EditText cvcInput;

    public Spinner monthSpinner;
    public Spinner yearSpinner;

    public ImageButton telMailToggle;
    public EditText telMailInput;

    public int inputMode = 0;

    public String phoneNumber;



    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fatura_otomatikodemetalimativer, container, false);
        try {
            monthSpinner = (Spinner) view.findViewById(R.id.spinner_months);
            yearSpinner = (Spinner) view.findViewById(R.id.spinner_years);

            cardNumberInput = (EditText) view.findViewById(R.id.talimatver_kartno);

            cvcInput = (EditText) view.findViewById(R.id.cvc2);

            // Numara girerken #### #### #### #### şeklinde formatlama
            cardNumberInput.addTextChangedListener(cardNumberWatcher);

            // Telefon / e-posta girişi arasında geçiş
            telMailToggle = (ImageButton) view.findViewById(R.id.imageButton_telMail);
            telMailToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 0 is phone and mode 1 is e-mail. Each switch clears the field and swaps
                    // the input type, the length limit (10 digits against 1000 characters), the
                    // hint and the icon, so text entered for one mode never carries over to the
                    // other.
                    if (inputMode == 0) {
                        inputMode = 1;
                        telMailToggle.setImageResource(R.drawable.ohm_toggle_base_telno_mavi);
                        telMailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        telMailInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                        telMailInput.setHint(getString(R.string.oto_mail));
                        telMailInput.setText("");
                    } else {
                        inputMode = 0;
                        telMailToggle.setImageResource(R.drawable.ohm_toggle_base_eposta_mavi);
                        telMailInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        telMailInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        telMailInput.setHint(getString(R.string.oto_tel));
                        telMailInput.setText("");
                    }
                }
            });

            // The toggle's click listener above refers to telMailInput. This works only because
            // the click cannot happen before this assignment has run.
            telMailInput = (EditText) view.findViewById(R.id.et_telMail);
            // Telefon modunda numara yalnızca 5 ile başlayabilir.
            telMailInput.addTextChangedListener(new TextChangeListener(telMailInput) {

                @Override
                public void onTextUpdated(EditText editText, String newText) {
                    if (inputMode == 0) {

                        final String text = newText.trim();

                        // In phone mode, a first character other than "5" is cleared and a warning
                        // is shown. Since the check looks at a single trimmed character, it only
                        // applies to the first digit typed.
                        if (text.length() == 1
                                && (text.equals("0") || text.equals("1") || text.equals("2") || text.equals
                                ("3") || text.equals("4") || text.equals("6") || text.equals("7") || text
                                .equals("8") || text.equals("9"))) {
                            editText.setText("");
                            DialogUtils.showDialog(getString(R.string.telefon_no_sifirla_baslamaz_misafir), activity, DialogUtils.TYPE_WARNING, null);
                        }
                    }
                    updateSubmitButton();
                }
            });

            // cvc text değiştiğinde
            addUpdateWatcher(cvcInput);

            cvcInput.setTypeface(FontProvider.getFont(0));
            telMailInput.setTypeface(FontProvider.getFont(0));
            cardNumberInput.setTypeface(FontProvider.getFont(0));

            final ImageView cardReaderViaCamera = (ImageView) view.findViewById(R.id.iv_cardReader);
            cardReaderViaCamera.setOnClickListener(cardReaderListener);

            setupMonthSpinner(monthSpinner);
            setupYearSpinner(yearSpinner, monthSpinner);


        } catch (Exception e) {
            // Any failure during view setup is passed to handleViewError, and the inflated view is
            // still returned. Fields that were not assigned stay null, and onStart uses
            // cardNumberInput.
            handleViewError();
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        cardNumberInput.requestFocus();
        showKeyboard(cardNumberInput);
    }

    @Override
    public void setupHeader() {
        titleText.setText(context.getString(R.string.talimatver));
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(submitListener);
        actionButton.setText(R.string.accept);
    }



    public View.OnClickListener submitListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (isInputValid()) {
                submitInstruction();
            } else {
                // on validation error
                final StringBuilder errorMsg = new StringBuilder("");

                if (!InputValidator.isValidCardNumber(cardNumberInput, true)) {
                    errorMsg.append(context.getString(R.string.ERRMSG_KARTNO)).append("\n");
                }
                if (!InputValidator.isValidCvc(cvcInput, true)) {
                    errorMsg.append(context.getString(R.string.ERRMSG_CVC)).append("\n");
                }

                // An empty contact field gets its own message instead of the format message for
                // the current mode.
                if (!InputValidator.isNotEmpty(telMailInput)) {
                    // gsm veya eposta boş
                    errorMsg.append(context.getString(R.string.misafir_arizabildir_gsm_eposta)).append("\n");
                } else {
                    if (!InputValidator.isValidEmail(telMailInput, true, false) && inputMode == 1) {
                        errorMsg.append(context.getString(R.string.istektipi_eposta)).append("\n");
                    }
                    if (!InputValidator.isValidGsm(telMailInput, true) && inputMode != 1) {
                        errorMsg.append("Lütfen GSM numarasını başında '0' olmadan 10 haneli olarak giriniz.").append("\n");
                    }
                }

                showMessage(errorMsg.toString(), DialogUtils.TYPE_WARNING);
            }
        }
    };

    /**
     * @return - whether all inputs are valid or not
     */
    public final boolean isInputValid() {
        // Tüm doğrulayıcılar her seferinde çalıştırılır
        boolean valid = InputValidator.isValidCardNumber(cardNumberInput, true);
        if (!InputValidator.isValidCvc(cvcInput, true)) {
            valid = false;
        }
        if (!InputValidator.isValidEmail(telMailInput, true, false) && inputMode == 1) {
            valid = false;
        }
        if (!InputValidator.isValidGsm(telMailInput, true) && inputMode != 1) {
            valid = false;
        }
        return valid;
    }


    // Girişler geçerliyse onay butonu etkinleştirilir.
    public void updateSubmitButton() {
        if (isInputValid()) {
            actionButton.setEnabled(true);
        } else {
            actionButton.setEnabled(false);
        }
    }


    public TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (cardNumberInput.getText().length() == 5
                    || cardNumberInput.getText().length() == 10
                    || cardNumberInput.getText().length() == 15) {
                // Appending a space and swapping it with the last character puts a separator
                // before the digit just typed; for example, "12345" becomes "1234 5". This only
                // runs when the length is 5, 10 or 15 and the character before the end is not
                // already a space.
                String tempText = (cardNumberInput.getText().toString() + " ");

                char t = tempText.charAt(tempText.length() - 2);
                if (t != ' ') {

                    char[] tempCharArray = tempText.toCharArray();
                    tempCharArray[tempText.length() - 2] = tempCharArray[tempText.length() - 1];
                    tempCharArray[tempText.length() - 1] = t;
                    tempText = new String(tempCharArray);

                    // setText fires this watcher again. The guard above stops the loop, because
                    // the swapped character at length-2 is now a space.
                    cardNumberInput.setText(tempText);
                    cardNumberInput.setSelection(tempText.length());
                }
            }

            // At 19 characters (16 digits plus three spaces) the number is complete, so focus
            // moves to the CVC field, but only while the CVC is still empty.
            if (cardNumberInput.getText().length() == 19
                    && (cvcInput.getText().toString().length() == 0)) {
                // focus next input
                if (cvcInput.requestFocus()) {
                    // The keyboard is forced visible so it stays open when focus moves to the CVC
                    // field. hideKeyboard later switches this back to always hidden.
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
            updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    // Talimat ver isteğini girilen bilgilerle gönderir
    public void submitInstruction() {
        String smsPhonenumber;

        // In e-mail mode phoneNumber is not reset, so a number stored during an earlier phone-mode
        // submit is sent along with the e-mail.
        if (inputMode == 0) {
            phoneNumber = telMailInput.getText().toString().trim();
            smsPhonenumber = "";
        } else {
            smsPhonenumber = telMailInput.getText().toString().trim();
        }

        final String s1 = cardNumberInput.getText().toString().trim().replace(" ","");
        final String s2 = cvcInput.getText().toString().trim();
        // Son kullanma yılının son iki hanesi
        final String s3 = BaseMisafirFragment.selectedYear.substring(2, 4);
        final String s4 = BaseMisafirFragment.selectedMonth + s3;



        // getContactType assigns phoneNumber again in phone mode, so the value is the same one set
        // above.
        final String s5 = getContactType();
        final String s6 = getArguments().getString("HIZMETNO");
        final String s7 = getArguments().getString("CAPTCHACODE");

        final HttpRequest httpRequest = new HttpRequest(activity, responseCallback);
        httpRequest.setBody(RequestParams.buildGuestInstruction(s6, s7, phoneNumber, smsPhonenumber, s1, s2, s4, s5));
        httpRequest.setServicePath("/rest/misafirTalimatVer");
        httpRequest.setShowProgress(true);
        httpRequest.setCancelable(false);
        // The progress indicator cannot be cancelled, so the screen waits for responseCallback to
        // run.
        httpRequest.send(new Integer[]{0});
    }

    /**
     * @return
     * 7 - phone
     * 8 - mail
     * 74 - phone + mail
     * empty - none
     */
    public String getContactType() {

        // The result depends both on the current field and on any phoneNumber kept from an earlier
        // phone-mode entry. That is how "74" can occur even though only one field is on screen.
        String valueForMail;

        if (inputMode == 0) {
            phoneNumber = telMailInput.getText().toString().trim();
            valueForMail = "";
        } else {
            valueForMail = telMailInput.getText().toString().trim();
        }

        if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(valueForMail)) {
            return "";
        } else if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(valueForMail)) {
            return "74";
        } else if (!TextUtils.isEmpty(phoneNumber)) {
            return "7";
        } else if (!TextUtils.isEmpty(valueForMail)) {
            return "8";
        } else {
            return "";
        }
    }


    // Kart okutma sonucu (Card.io kamera ile veya NFC ile)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Kart alanları temizleniyor
        cvcInput.getText().clear();
        cardNumberInput.getText().clear();

        String selectedCard = getArguments().getString("HIZMETNO") + ",otomatikOdemeVer";

        if (requestCode == RequestCodes.cardScan) {

            if (imageReturnedIntent != null && imageReturnedIntent.hasExtra("io.card.payment.scanResult")) {
                CreditCard scanResult = imageReturnedIntent.getParcelableExtra("io.card.payment.scanResult");

                String cardNumber = scanResult.getFormattedCardNumber();

                if (scanResult.isExpiryValid()) {
                    // The scanned year is applied only if it appears in yearList. The month index
                    // is expiryMonth - 1, so month 1 maps to spinner position 0.
                    for (int i = 0; i < yearList.size(); i++) {
                        if (String.valueOf(scanResult.expiryYear).equals(yearList.get(i))) {
                            yearSpinner.setSelection(i);
                            BaseMisafirFragment.selectedYear = String.valueOf(scanResult.expiryYear);
                            monthSpinner.setSelection(scanResult.expiryMonth - 1);
                        }
                    }
                }

                cardNumberInput.setText(cardNumber);
            }
            // The card number is also cleared above. This branch additionally resets both spinners
            // to their first entry.
            if (imageReturnedIntent == null && resultCode == 13274385) {
                yearSpinner.setSelection(0);
                monthSpinner.setSelection(0);
                cardNumberInput.setText("");
            }

            logEvent("365", selectedCard + " CardIO");

        } else if (requestCode == RequestCodes.nfcRead) {

            if (Activity.RESULT_OK == resultCode) {
                // This assumes the RESULT_OK intent carries a "map" extra. A missing extra causes
                // a NullPointerException on the lines below.
                HashMap<String, String> map = (HashMap<String, String>) imageReturnedIntent.
                        getSerializableExtra("map");

                final String cardNumber = map.get("cardNumber");
                if (cardNumber != null) {
                    // The NFC number is shown in groups of four, like the Card.io number above.
                    cardNumberInput.setText(cardNumber.replaceAll("(\\d{4})(?=\\d)", "$1 "));
                }

                final String expiryDate = map.get("expireDate");
                if (expiryDate != null) {
                    // The expiry is split on a dot into month and year, so a value without a dot
                    // fails at array[1]. The year must match a yearList entry exactly before
                    // either spinner is changed.
                    String[] array = expiryDate.split("\\.");
                    String month = array[0];
                    String year = array[1];

                    for (int i = 0; i < yearList.size(); i++) {
                        if (year.equals(yearList.get(i))) {
                            yearSpinner.setSelection(i);
                            BaseMisafirFragment.selectedYear = year;
                            monthSpinner.setSelection(Integer.parseInt(month) - 1);
                        }
                    }
                }

                logEvent("365", selectedCard + " NFC");

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    System.out.println(entry.getKey());
                }
            }
        }
    }

    public ResponseCallback responseCallback = new ResponseCallback() {

        @Override
        public void onResponse(String result) {

            hideKeyboard();

            if (result != null) {

                try {

                    JSONObject jsonObj = new JSONObject(result);

                    // getBoolean and getString throw if a key is missing, which sends the flow to
                    // the generic error below.
                    final boolean success = jsonObj.getBoolean("success");

                    final String description = jsonObj.getString("description");
                    final String bohmDesc = jsonObj.getString("bohmDescription");

                    String hopedidiDescription = description;

                    // bohmDescription takes precedence over description, unless it holds the
                    // literal text "null" that the JSON returns for a null value.
                    if (bohmDesc != null && !bohmDesc.equals("null")) {
                        hopedidiDescription = bohmDesc;
                    }

                    if (success) {
                        showSuccess(hopedidiDescription);
                    } else {
                        showError(hopedidiDescription);
                    }

                } catch (Exception e) {
                    showError(getString(R.string.GENERIC_ERROR_MESSAGE));
                }

            } else {
                showError(getString(R.string.GENERIC_ERROR_MESSAGE));
            }
        }

    };

    public void hideKeyboard() {
        try {
            // hide virtual keyboard if it is opened
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null, and the resulting exception is swallowed. In that
            // case the focus clearing and the soft input mode change below are skipped as well.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            if (cardNumberInput != null && cvcInput != null && telMailInput != null) {
                cardNumberInput.clearFocus();
                cvcInput.clearFocus();
                telMailInput.clearFocus();
            }
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            // ignore exception.
            // currently there is no focus or keyboard so we just can't hide them.
        }
    }


    // Verilen input değiştiğinde buton tekrar doğrulansın diye listener ekleniyor
    public void addUpdateWatcher(EditText input) {
        input.addTextChangedListener(new TextChangeListener(input) {

            @Override
            public void onTextUpdated(EditText editText, String newText) {
                updateSubmitButton();
            }
        });
    }


}
