package com.tt.ohm.misafir;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FormParameter;
import unnamed.FormParameter;
import unnamed.FontProvider;
import unnamed.RequestParams;
import unnamed.HttpRequest;
import unnamed.ResponseCallback;
import unnamed.TextChangeListener;
import unnamed.InputValidator;
import unnamed.AppConstants;
import com.tt.ohm.models.ArizaSikayetTipi;
import unnamed.DialogUtils;

public class MisafirArizaBildirimiFragment2 extends BaseMisafirFragment {
    public ArizaSikayetTipi typeData;
    public EditText nameEditText;
    public EditText descriptionEditText;
    public EditTextWithDeleteButton captchaEditText;
    public EditText telMailEditText;
    public Spinner arizaTipiSpinner;
    public ImageView captchaImageView;
    public ImageButton toggleButton;
    public String serviceNo;
    public int selectedTypeId;
    // 0 = GSM number, 1 = e-mail address
    public int contactMode = 0;
    public List<String> spinnerItems;
    public ComplaintTypeAdapter spinnerAdapter;
    public ImageView refreshCaptchaButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        activity.isMainScreen = false;
        final View view = inflater.inflate(R.layout.bizeulasin_arizabildir_misafir2, container, false);

        toggleButton = (ImageButton) view.findViewById(R.id.imageButton_telMail);
        serviceNo = getArguments().getString("HIZMETNO");
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactMode == 0) {
                    contactMode = 1;
                    toggleButton.setImageResource(R.drawable.ohm_toggle_base_eposta);
                    telMailEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    // Each switch replaces the length filter and clears the text. Without the
                    // clear, an e-mail left in the field would be cut or checked against the
                    // 10-character phone limit.
                    telMailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                    telMailEditText.setHint("E-Posta");
                    telMailEditText.setText("");
                } else {
                    contactMode = 0;
                    toggleButton.setImageResource(R.drawable.ohm_toggle_base_telno);
                    telMailEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                    telMailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    telMailEditText.setHint("GSM No");
                    telMailEditText.setText("");
                }
            }
        });
        arizaTipiSpinner = (Spinner) view.findViewById(R.id.spinner_arizaTipi);
        descriptionEditText = (EditText) view.findViewById(R.id.et_arizaAciklama);
        descriptionEditText.addTextChangedListener(new TextChangeListener(descriptionEditText) {
            @Override
            public void onTextChange(EditText editText, String encodedString) {
                if (isFormValid()) {
                    headerButton.setEnabled(true);
                } else {
                    headerButton.setEnabled(false);
                }
            }
        });
        // Types already loaded are reused when the view is created again, so only the first
        // creation sends the lookup request.
        if (typeData == null) {
            loadComplaintTypes();
        } else {
            setupHeader();
            populateSpinner();
        }
        // The included captcha layout is made visible and filled here. The captcha request then
        // starts right away, in parallel with the type lookup.
        View captchaLayout = view.findViewById(R.id.includedCaptchaView);
        captchaLayout.setVisibility(View.VISIBLE);

        captchaImageView = (ImageView) captchaLayout.findViewById(R.id.imageViewCaptcha);
        captchaEditText = (EditTextWithDeleteButton) captchaLayout.findViewById(R.id.text_view_uye_captcha_giris);
        captchaEditText.setTypeface(FontProvider.getTypeface(0));
        refreshCaptchaButton = (ImageView) captchaLayout.findViewById(R.id.btn_refresh_captcha);

        captchaEditText.addTextWatcher(createTextWatcher());

        loadCaptcha();

        nameEditText = (EditText) view.findViewById(R.id.et_ad);
        nameEditText.addTextChangedListener(createTextWatcher());
        telMailEditText = (EditText) view.findViewById(R.id.et_telMail);
        telMailEditText.setTypeface(FontProvider.getTypeface(0));
        telMailEditText.addTextChangedListener(new TextChangeListener(telMailEditText) {
            @Override
            public void onTextChange(EditText editText, String encodedString) {
                if (contactMode == 0) {
                    // Ten characters is the full phone length allowed by the filter. If the
                    // captcha is still empty, focus jumps there so the user can carry on typing
                    // without tapping.
                    if (encodedString.length()==10){
                        if (captchaEditText.getEditText().getText().toString().length() == 0) {
                            if (captchaEditText.getEditText().requestFocus()) {
                                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    }
                    String gsmText = encodedString.trim();
                    // Only the first typed digit is checked. Every single digit except 5 is
                    // rejected and the field is cleared, so a number can never begin with 0 or any
                    // other digit than 5.
                    if (gsmText.length() == 1) {
                        if (gsmText.equals("0") || gsmText.equals("1") || gsmText.equals("2") || gsmText.equals("3") || gsmText.equals("4") || gsmText.equals("6") || gsmText.equals("7") || gsmText.equals("8") || gsmText.equals("9")) {
                            editText.setText("");
                            DialogUtils.show(getString(R.string.telefon_no_sifirla_baslamaz_misafir), activity, DialogUtils.TYPE_ALERT, null);
                        }
                    }
                }

                // Runs after the leading-digit check so the accept button reflects any clearing
                // just done.
                if (isFormValid()) {
                    headerButton.setEnabled(true);
                } else {
                    headerButton.setEnabled(false);
                }
            }
        });
        nameEditText.setTypeface(FontProvider.getTypeface(0));
        descriptionEditText.setTypeface(FontProvider.getTypeface(0));
        return view;
    }

    @Override
    public void setupHeader() {        //Accept Button
        menuHeaderName = getArguments().getString("MenuHeaderName");
        headerView.setText(menuHeaderName);
        headerButton.setVisibility(View.VISIBLE);
        headerButton.setText(R.string.accept);
        headerButton.setOnClickListener(acceptClickListener);
    }

    public void loadCaptcha() {
        HttpRequest request = new HttpRequest(activity, captchaCallback);
        request.setParameters(RequestParams.forCaptcha());
        request.setPath("/rest/generateNativeCaptcha");
        request.setImageResponse(true);
        request.send(new Integer[]{3});
    }

    public final void loadComplaintTypes() {
        HttpRequest request = new HttpRequest(activity, complaintTypeCallback);
        request.setParameters(RequestParams.forComplaintTypeLookup(serviceNo));
        request.setPath("/rest/misafirArizaSikayetTipiLookup");
        request.setCancelable(false);
        request.send(new Integer[]{0});
    }

    public final void submitComplaint() {
        sendComplaintRequest();
    }

    public final void populateSpinner() {
        spinnerItems = new ArrayList<>();
        // The hint entry is appended after all complaint types, so with 3 types the list holds 4
        // items and the hint sits at index 3.
        for (ArizaSikayetTipi.ArizaSikayetTipiData type : typeData.arizaSikayetTipiDataList) {
            spinnerItems.add(type.name);
        }
        // This hint must stay the last element: the adapter hides it by reporting one item fewer,
        // and both validation checks compare the selected text against this same string.
        spinnerItems.add(context.getString(R.string.arizatipi_selected_spinner));
        arizaTipiSpinner.setOnItemSelectedListener(spinnerItemListener);
        spinnerAdapter = new ComplaintTypeAdapter();
        arizaTipiSpinner.setAdapter(spinnerAdapter);
        // getCount() is one less than the list size, so this index points at the hidden hint. The
        // spinner opens showing the prompt while the dropdown lists only real types.
        arizaTipiSpinner.setSelection(spinnerAdapter.getCount());
    }

    public final void sendComplaintRequest() {
        HttpRequest request = new HttpRequest(activity, complaintCallback);
        String name = nameEditText.getText().toString();
        // The request is built from the current field values when accept is pressed. The contact
        // value is added below under a key that depends on contactMode.
        ArrayList<FormParameter> parameters = RequestParams.forComplaint(serviceNo, String.valueOf(selectedTypeId), getDescription(), name, name, serviceNo, captchaEditText.getText().toString());

        if (contactMode == 0) {
            String gsm = telMailEditText.getText().toString();
            parameters.add(new FormParameter("irtibatGsm", gsm));
        } else {
            String eposta = telMailEditText.getText().toString();
            parameters.add(new FormParameter("irtibatEmail", eposta));
        }
        request.setParameters(parameters);
        request.setPath("/rest/misafirArizaBirak");
        request.setCancelable(false);
        request.send(new Integer[]{0});
    }

    public TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isFormValid();
            }
        };
    }

    public ResponseCallback captchaCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseString) {
            // A null response leaves the old image and text in place. The captcha image is read
            // from a file in the app's files directory and not from the response string.
            if (responseString != null) {
                captchaEditText.setText("");
                Bitmap defaultBitmap = BitmapFactory.decodeFile(activity.getFilesDir() + "/" + AppConstants.CAPTCHA_FILE_NAME);
                captchaImageView.setImageBitmap(defaultBitmap);
                // The refresh listener is only attached after a captcha has loaded once, so the
                // refresh button does nothing until then.
                refreshCaptchaButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadCaptcha();
                    }
                });
            }
        }
    };

    public View.OnClickListener acceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // On an invalid form, one line is collected per failing field so the dialog lists
            // every problem at once.
            if (isFormValid()) {
                submitComplaint();
            } else {
                StringBuilder messageBuilder = new StringBuilder("");
                if (arizaTipiSpinner.getSelectedItem() == null) {
                    messageBuilder.append(context.getString(R.string.arizatipi)).append("\n");
                } else if (arizaTipiSpinner.getSelectedItem().toString().equals(getString(R.string.arizatipi_selected_spinner))) {
                    messageBuilder.append(context.getString(R.string.arizatipi)).append("\n");
                }
                if (!InputValidator.isValidName(nameEditText, true)) {
                    messageBuilder.append(context.getString(R.string.misafirariza_adsoyad)).append("\n");
                }
                // An empty contact field gets one generic message, and the format checks run only
                // when there is text.
                if (!InputValidator.hasText(telMailEditText)) {
                    messageBuilder.append(context.getString(R.string.misafir_arizabildir_gsm_eposta)).append("\n");
                } else {
                    if (!InputValidator.isValidEmail(telMailEditText, true, false) && contactMode == 1) {
                        messageBuilder.append(context.getString(R.string.istektipi_eposta)).append("\n");
                    }
                    if (!InputValidator.isValidGsm(telMailEditText, true) && contactMode != 1) {
                        messageBuilder.append("Lütfen GSM numarasını başında '0' olmadan 10 haneli olarak giriniz.").append("\n");
                    }
                }
                if (captchaEditText.getText().toString().length() <= 5) {
                    // Focus goes to the captcha only when it is the only problem, so it does not
                    // pull focus away from other fields that need fixing first.
                    if (messageBuilder.toString().trim().length() == 0) {
                        captchaEditText.setFocusable(true);
                        captchaEditText.requestFocus();
                    }
                    messageBuilder.append(context.getString(R.string.captcha_eksik)).append("\n");
                }
                showDialog(messageBuilder.toString(), DialogUtils.TYPE_ALERT);
            }
        }
    };

    public ResponseCallback complaintCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseString) {
            hideKeyboard();
            if (responseString != null) {
                try {
                    JSONObject mainObject = new JSONObject(responseString);
                    boolean success = mainObject.getBoolean("success");
                    String description = mainObject.getString("description");
                    if (success) {
                        showResultMessage(description);
                    } else {
                        // A failed submission fetches a new captcha so the next attempt uses a
                        // fresh one, and the server's description is then shown as an error.
                        loadCaptcha();
                        showError(description);
                    }
                } catch (JSONException e) {
                    // A response without the expected success or description keys lands here, the
                    // same as unparseable text.
                    showResultMessage(getString(R.string.teknik_ariza));
                }
            } else {
                showResultMessage(getString(R.string.teknik_ariza));
            }
        }
    };

    public AdapterView.OnItemSelectedListener spinnerItemListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position equal to getCount() is the hint row, which has no entry in typeData.arizaSikayetTipiDataList.
            // Skipping it keeps the previous selectedTypeId rather than indexing past the types
            // list.
            if (position != spinnerAdapter.getCount()) {
                selectedTypeId = typeData.arizaSikayetTipiDataList.get(position).id;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public ResponseCallback complaintTypeCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseString) {
            if (responseString != null) {
                try {
                    final JSONObject mainObject = new JSONObject(responseString);
                    boolean success = mainObject.getBoolean("success");
                    if (success) {
                        // The body is parsed twice: first as a raw JSONObject for the success
                        // flag, then into the typed response used by the spinner.
                        final ArizaSikayetTipi complaintTypes = jsonParser.fromJson(responseString, ArizaSikayetTipi.class);
                        typeData = complaintTypes;
                        populateSpinner();
                    } else {
                        showResultMessage(getString(R.string.teknik_ariza));
                    }
                } catch (Exception e) {
                    showResultMessage(getString(R.string.teknik_ariza));
                }
            } else {
                showResultMessage(getString(R.string.teknik_ariza));
            }
        }
    };

    /**
     * Besides returning the result, this enables or disables the accept button. The plain text
     * watchers rely on that side effect and ignore the returned value.
     */
    public final boolean isFormValid() {
        boolean valid = true;

        if (arizaTipiSpinner.getSelectedItem() == null) {
            valid = false;
        }


        // Choosing the trailing hint counts the same as having no selection.
        if (arizaTipiSpinner.getSelectedItem() != null && arizaTipiSpinner.getSelectedItem().toString().equals(getString(R.string.arizatipi_selected_spinner))) {
            valid = false;
        }

        if (!InputValidator.isValidName(nameEditText, true)) {

            valid = false;
        }
        // Only the check for the current contactMode counts. The other format's check is ignored,
        // so a valid e-mail never fails the GSM rule and the reverse.
        if (!InputValidator.isValidEmail(telMailEditText, true, false) && contactMode == 1) {

            valid = false;
        }
        if (!InputValidator.isValidGsm(telMailEditText, true) && contactMode != 1) {

            valid = false;
        }
        // The captcha needs at least 6 characters; 5 or fewer keeps the form invalid.
        if (captchaEditText.getText().toString().length() <= 5) {
            valid = false;
        }
        if (valid) {
            headerButton.setEnabled(true);
        } else {
            headerButton.setEnabled(false);
        }
        return valid;
    }

    public String getDescription() {

        return descriptionEditText.getText().toString();
    }

    public class ComplaintTypeAdapter extends BaseAdapter {
        /**
         * Reports one item fewer than spinnerItems so the trailing hint never appears in the
         * dropdown, even though it can still be shown as the current selection.
         */
        @Override
        public int getCount() {
            return spinnerItems.size() - 1;
        }

        @Override
        public String getItem(int i) {
            return spinnerItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            View view = LayoutInflater.from(activity).inflate(R.layout.spinner_rows2, null);
            TextView textView = (TextView) view.findViewById(R.id.textView1);
            textView.setText(spinnerItems.get(i));
            textView.setTypeface(FontProvider.getTypeface(0));

            // The hint row is drawn in the hint colour and real types in the normal text colour,
            // so the prompt reads as a placeholder.
            if (!getString(R.string.arizatipi_selected_spinner).equals(spinnerItems.get(i))) {
                textView.setTextColor(activity.getResources().getColor(R.color.et_color));

            } else {
                textView.setTextColor(getResources().getColor(R.color.et_hintcolor));

            }


            return view;
        }
    }

    /**
     * Any exception here is swallowed, including when no view has focus, so response handling
     * after the call still runs.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            if (captchaEditText.getEditText() != null && nameEditText != null) {
                nameEditText.clearFocus();
                captchaEditText.getEditText().clearFocus();
            }
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        } catch (Exception e) {
        }

    }
}
