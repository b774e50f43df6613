package com.tt.ohm.misafir;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.json.JSONObject;

import unnamed.FontProvider;
import unnamed.RequestParams;
import unnamed.HttpRequest;
import unnamed.ResponseCallback;
import unnamed.InputValidator;

/**
 * Guest screen that cancels an automatic-payment instruction using the phone number from the
 * arguments and a card number typed or scanned.
 */
public class MisafirOtomatikOdemeTalimatIptalFragment extends BaseMisafirFragment {
    public EditText cardNumberInput;
    public String cardNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fatura_otomatikodemetalimatiptal, container, false);

        try {


            cardNumberInput = (EditText) view.findViewById(R.id.kartno);

            cardNumberInput.addTextChangedListener(cardNumberWatcher);
            cardNumberInput.setTypeface(FontProvider.getTypeface(0));

            ImageView iv_cardReader = (ImageView) view.findViewById(R.id.iv_cardReader);
            iv_cardReader.setOnClickListener(cardReaderClickListener);
        } catch (Exception ex) {
            handleViewError();

        }
        return view;
    }

    public View.OnClickListener acceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isCardNumberValid()) {
                cancelInstruction();
            } else {
                // The only failure isCardNumberValid can report is an invalid card number, so this
                // check always matches the else branch and shows the card error.
                if(!InputValidator.isValidCardNumber(cardNumberInput,true)) {
                    showErrorMessage(context.getString(R.string.ERRMSG_KARTNO));
                }
            }
        }
    };

    @Override
    public void setupHeader() {
        headerView.setText(context.getString(R.string.talimatiptal));
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.accept);
        actionButton.setOnClickListener(acceptClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        cardNumberInput.requestFocus();
        showKeyboard(cardNumberInput);
    }

    public void cancelInstruction() {

        String hizmetNo = getArguments().getString("HIZMETNO");
        String captha = getArguments().getString("CAPTCHACODE");

        // Spaces added by the formatter are stripped, so "1234 5678" is sent as "12345678".
        cardNumber = cardNumberInput.getText().toString().trim().replace(" ", "");


        HttpRequest httpRequest = new HttpRequest(hostActivity, cancelCallback);
        httpRequest.setParams(RequestParams.guestInstructionCancel(hizmetNo, captha, cardNumber));
        httpRequest.setPath("/rest/misafirTalimatIptal");
        httpRequest.setShowProgress(true);
        httpRequest.setProgressMessage(context.getString(R.string.processing));
        httpRequest.send(new Integer[]{0});
    }

    public ResponseCallback cancelCallback = new ResponseCallback() {
        @Override
        public void onResponse(String resp) {
            hideKeyboard();
            if (resp != null) {
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    boolean success = jsonObject.getBoolean("success");
                    String desc = jsonObject.getString("description");

                    String code = jsonObject.getString("code");
                    String bohmDesc = jsonObject.getString("bohmDescription");

                    // The server may return the text "null", so that literal is treated as missing
                    // and the general description is kept.
                    if(bohmDesc!=null && !bohmDesc.equals("null")){
                        desc=bohmDesc;
                    }
                    if (success) {
                        // getString does not return null, so when success is true the 5D and
                        // not-found messages are never shown.
                        if (desc != null) {
                            showSuccessMessage(desc);
                        } else {
                            if (code.equals("5D"))
                                showErrorMessage(getString(R.string.talimatguncelleiptal5d));
                            else
                                showErrorMessage(getString(R.string.talimatguncelleiptalbulnmamaktadir));
                        }

                    } else { //hata var
                        showErrorMessage(desc);
                    }
                } catch (Exception e) {
                    //Hata

                    showErrorMessage(getString(R.string.GENERIC_ERROR_MESSAGE));
                }
            }
        }
    };

    public TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


            //Her 4 haneden sonra araya boşluk ekle
            if(cardNumberInput.getText().length() == 5 || cardNumberInput.getText().length() == 10 || cardNumberInput.getText().length() == 15){
                String s2= cardNumberInput.getText().toString()+ " ";
                char c = s2.charAt(s2.length()-2);
                if (c != ' '){

                    char[] chars = s2.toCharArray();
                    chars[s2.length()-2] = chars[s2.length()-1];
                    chars[s2.length()-1] = c;
                    String s3 = new String(chars);

                    // setText fires this watcher again; the new length is 6, 11 or 16, so it does
                    // not loop.
                    cardNumberInput.setText(s3);
                    cardNumberInput.setSelection(s3.length());

                }
            }
            updateAcceptButton();

        }

        @Override
        public void afterTextChanged(Editable data) {

        }


    };

    public final boolean isCardNumberValid() {
        return InputValidator.isValidCardNumber(cardNumberInput, true);
    }

    public void updateAcceptButton(){
        if(isCardNumberValid()) {
            actionButton.setEnabled(true);
        }else{
            actionButton.setEnabled(false);
        }
    }
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null; the catch ignores that and any other failure.
            imm.hideSoftInputFromWindow(hostActivity.getCurrentFocus().getWindowToken(), 0);
            if(cardNumberInput != null) {
                cardNumberInput.clearFocus();
            }
            hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                    SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results carrying a card.io scan result fill the field; the scan is also logged as
        // event "365".
        if(data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)){
            CreditCard creditCard = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            String numStr = creditCard.getFormattedCardNumber();
            cardNumberInput.setText(numStr);
            trackEvent("365", getArguments().getString("HIZMETNO") + ",,otomatikOdemeIptal");
        }

        // This numeric result code with no data clears the field.
        if(data == null && resultCode == 13274385) {
            cardNumberInput.setText("");
        }
    }

}
