package com.tt.ohm.misafir;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormParameter;
import unnamed.RequestParams;
import unnamed.ServiceResponse;

import unnamed.FontProvider;

import unnamed.ServiceTask;
import unnamed.ServiceCallback;
import unnamed.EditTextWatcher;
import unnamed.InputValidator;
import unnamed.AppConstants;
import unnamed.DialogUtils;


public class MisafirIstekBildirimiFragment extends BaseMisafirFragment {

    public Spinner requestTypeSpinner;
    public EditText requestSubjectEdit;
    public EditText requestDescriptionEdit;
    public ImageView captchaImage;
    public ImageView captchaRefreshButton;
    public EditTextWithDeleteButton captchaEditText;

    public String selectedRequestCode = null;

    public EditText messageEdit;
    public EditText telMailEditText;
    public EditText nameEdit;
    public ImageButton telMailToggleButton;
    public RequestTypeAdapter requestTypeAdapter;


    public List<String> spinnerLabels = new ArrayList<>();
    public List<String> spinnerValues = new ArrayList<>();

    public String operationCode = "OS_0001";

    public int contactType = 0; //0 : telno , 1 : mail

    public class RequestTypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The last label is the "select" placeholder; reporting one fewer item keeps it out of
            // the dropdown list while setSelection(getCount()) can still show it as the initial
            // choice.
            return spinnerLabels.size() - 1;
        }

        @Override
        public String getItem(int position) {
            return spinnerLabels.get(position);
        }

        @Override
        public long getItemId(int pos) {
            return 0;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View child = mInflater.inflate(
                    R.layout.spinner_rows2,
                    null);
            TextView nameView = (TextView) child.findViewById(R.id.textView1);
            nameView.setText(spinnerLabels.get(pos));
            nameView.setTypeface(FontProvider.getTypeface(Typeface.NORMAL));
            // Compares by reference, not equals(); the placeholder text is only given the hint
            // colour when it is the very same String instance.
            if (spinnerLabels.get(pos) != getString(R.string.istekbildirimi_selected_spinner)) {
                nameView.setTextColor(activity.getResources().getColor(R.color.et_color));
            } else {
                nameView.setTextColor(getResources().getColor(R.color.et_hintcolor));
            }


            return child;
        }
    }


    public TextWatcher createFormWatcher() {
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                validateForm();
            }


            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }
        };
        return textWatcher;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity = (BaseActivity) this.getActivity();

        View istekBildirLayout = inflater.inflate(R.layout.bizeulasin_istekbildir_misafir, container, false);
        activity.menuOpened = false;
        LinearLayout firstView = (LinearLayout) istekBildirLayout.findViewById(R.id.linearLayout_firstView);
        LinearLayout secondView = (LinearLayout) istekBildirLayout.findViewById(R.id.linearLayout_secondView);
        requestTypeSpinner = (Spinner) istekBildirLayout.findViewById(R.id.spinner_istekTipi);
        RelativeLayout telMailRelative = (RelativeLayout) istekBildirLayout.findViewById(R.id.relativeLayout_telMail);
        requestSubjectEdit = (EditText) istekBildirLayout.findViewById(R.id.et_istekKonu);
        requestSubjectEdit.setTypeface(FontProvider.getTypeface(Typeface.NORMAL));
        requestSubjectEdit.addTextChangedListener(new EditTextWatcher(requestSubjectEdit) {
            @Override
            public void onTextChanged(EditText view, String text) {
                if (validateForm()) {
                    headerButton.setEnabled(true);
                } else {
                    headerButton.setEnabled(false);
                }
            }
        });

        requestDescriptionEdit = (EditText) istekBildirLayout.findViewById(R.id.et_istekAciklama);
        requestDescriptionEdit.setTypeface(FontProvider.getTypeface(Typeface.NORMAL));
        requestDescriptionEdit.addTextChangedListener(new EditTextWatcher(requestDescriptionEdit) {
            @Override
            public void onTextChanged(EditText view, String text) {
                if (validateForm()) {
                    headerButton.setEnabled(true);
                } else {
                    headerButton.setEnabled(false);
                }
            }
        });

        nameEdit = (EditText) istekBildirLayout.findViewById(R.id.et_konu);
        nameEdit.setTypeface(FontProvider.getTypeface(Typeface.NORMAL));
        nameEdit.addTextChangedListener(new EditTextWatcher(nameEdit) {
            @Override
            public void onTextChanged(EditText view, String text) {
                if (validateForm()) {
                    headerButton.setEnabled(true);
                } else {
                    headerButton.setEnabled(false);
                }
            }
        });

        messageEdit = (EditText) istekBildirLayout.findViewById(R.id.et_aciklama);
        messageEdit.setTypeface(FontProvider.getTypeface(Typeface.NORMAL));
        messageEdit.addTextChangedListener(new EditTextWatcher(messageEdit) {
            @Override
            public void onTextChanged(EditText view, String text) {
                if (validateForm()) {
                    headerButton.setEnabled(true);
                } else {
                    headerButton.setEnabled(false);
                }
            }
        });

        View captchaLayoutView = istekBildirLayout.findViewById(R.id.includedCaptchaView);
        captchaLayoutView.setVisibility(View.VISIBLE);
        captchaImage = (ImageView) captchaLayoutView.findViewById(R.id.imageViewCaptcha);
        captchaEditText = (EditTextWithDeleteButton) captchaLayoutView.findViewById(R.id.text_view_uye_captcha_giris);
        captchaEditText.setTypeface(FontProvider.getTypeface(Typeface.NORMAL));
        captchaRefreshButton = (ImageView) captchaLayoutView.findViewById(R.id.btn_refresh_captcha);
        // The captcha field uses a plain TextWatcher that only validates, while the other fields
        // also set the header button themselves.
        captchaEditText.addTextChangedListener(createFormWatcher());

        telMailEditText = (EditText) istekBildirLayout.findViewById(R.id.et_telMail);
        telMailEditText.setTypeface(FontProvider.getTypeface(Typeface.NORMAL));
        telMailEditText.addTextChangedListener(new EditTextWatcher(telMailEditText) {
            @Override
            public void onTextChanged(EditText view, String text) {

                if (contactType == 0){

                    // Once ten phone digits are entered and the captcha is still empty, focus
                    // moves to the captcha and the keyboard is kept open.
                    if (text.length() == 10
                            && captchaEditText.getEditText().getText().toString().length() == 0){
                        if (captchaEditText.getEditText().requestFocus()) {
                            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    }

                    String text2 = text.trim();
                    // In phone mode a lone first digit other than 5 is cleared and a warning
                    // shown, so the number must start with 5 and has no leading 0.
                    if (text2.length() == 1 && (text2.equals("0") || text2.equals("1") || text2.equals("2") || text2.equals("3") || text2.equals("4")
                            || text2.equals("6") || text2.equals("7") || text2.equals("8") || text2.equals("9"))) {

                        // Setting the text from inside the watcher fires it again with an empty
                        // string, which then fails the length-one test and stops.
                        text = "";
                        view.setText(text);
                        DialogUtils.showDialog(getString(R.string.telefon_no_sifirla_baslamaz_misafir),activity,DialogUtils.WARNING_TYPE,null);
                    }
                }

                if (validateForm()) {
                    headerButton.setEnabled(true);
                } else {
                    headerButton.setEnabled(false);
                }
            }
        });

        telMailToggleButton = (ImageButton) istekBildirLayout.findViewById(R.id.imageButton_telMail);
        telMailToggleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // contactType 0 means phone number, 1 means email; the toggle icon shows the other
                // mode, the one a tap switches to.
                if (contactType == 0) {
                    contactType = 1;//mail
                    telMailToggleButton.setImageResource(R.drawable.ohm_toggle_base_telno_mavi);
                    // Text class with the email address variation.
                    telMailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    // Email mode lifts the length cap to 1000; phone mode caps it at 10 digits.
                    telMailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                    telMailEditText.setHint(R.string.mail);
                    // Clearing the field on each toggle keeps a phone number from being checked as
                    // an email or the other way round.
                    telMailEditText.setText("");
                } else {
                    contactType = 0;//telno
                    telMailToggleButton.setImageResource(R.drawable.ohm_toggle_base_eposta_mavi);
                    telMailEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
                    telMailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    telMailEditText.setHint(R.string.telefonNo);
                    telMailEditText.setText("");
                }
            }
        });

        // The spinner is set up after all fields exist because setupSpinner clears telMailEditText
        // and selection may trigger validation.
        loadCaptcha();
        setupSpinner();

        return istekBildirLayout;
    }

    public final boolean validateForm() {
        boolean result = true;

        if(requestTypeSpinner.getSelectedItem() == null){
            result = false;
        }

        // The placeholder row counts as no selection, so the form stays invalid until a real
        // request type is picked.
        if (requestTypeSpinner.getSelectedItem() != null && requestTypeSpinner.getSelectedItem().toString()
                .equals(getString(R.string.istekbildirimi_selected_spinner))) {

            result = false;
        }

        if (!InputValidator.isFilled(nameEdit)) {
            result = false;
        }

        if (!InputValidator.isFilled(messageEdit)) {
            result = false;
        }

        // The description may not exceed 1024 characters; the submit handler reports the same
        // limit with its own message.
        if (messageEdit.getText().toString().length() > 1024) {
            result = false;
        }

        // Only the check matching contactType counts: email when it is 1, phone otherwise.
        if (!InputValidator.isValidEmail(telMailEditText, true, false)
                && contactType == 1) {
            result = false;
        }

        if (!InputValidator.isValidGsm(telMailEditText, true)
                && contactType != 1) {
            result = false;
        }

        // The captcha must be at least six characters; five or fewer keeps the form invalid.
        if (captchaEditText.getText().toString().length() <= 5) {
            result = false;
        }

        // Every validation pass also sets the header (submit) button state, so watchers calling
        // this keep the button in step with the form.
        if (result) {
            headerButton.setEnabled(true);
        } else {
            headerButton.setEnabled(false);
        }

        return result;
    }

    public final void setupSpinner() {

        spinnerLabels.clear();
        spinnerValues.clear();
        spinnerLabels.add(getString(R.string.oneri));//0
        spinnerLabels.add(getString(R.string.tesekkur));//1
        spinnerLabels.add(getString(R.string.bilgitalebi));//2
        spinnerLabels.add(getString(R.string.istekbildirimi_selected_spinner));//3

        spinnerValues.add("10");
        spinnerValues.add("40");
        spinnerValues.add("20");
        spinnerValues.add("");

        requestTypeSpinner.setOnItemSelectedListener(spinnerSelectionListener);
        requestTypeAdapter = new RequestTypeAdapter();
        requestTypeSpinner.setAdapter(requestTypeAdapter);
        // getCount() is size minus one, so with four labels this selects index 3, the placeholder,
        // whose value code is empty.
        requestTypeSpinner.setSelection(requestTypeAdapter.getCount());

        // Resets to phone mode; this does not change the toggle icon or input type set in the
        // layout.
        contactType = 0;
        telMailEditText.setText("");
    }

    /**
     * Any message posted here closes the keyboard and asks the activity to refresh.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            hideKeyboard();
            activity.refresh();
        }

    };
    public ServiceCallback captchaCallback = new ServiceCallback() {

        @Override
        public void onResponse(String response) {
            if (response != null) {
                // The captcha service call writes the image to this file, and the response body is
                // only used as a non-null success signal.
                String imagePath = activity.getFilesDir() + "/" + AppConstants.CAPTCHA_FILE_NAME;
                Bitmap b = BitmapFactory.decodeFile(imagePath);
                captchaImage.setImageBitmap(b);
                // The refresh button only works after the first captcha has loaded, since its
                // listener is set here.
                captchaRefreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        loadCaptcha();
                    }
                });

            }
        }
    };

    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (validateForm()) {
                sendRequest();
            } else {
                StringBuilder errorMessage = new StringBuilder("");

                if(requestTypeSpinner.getSelectedItem() == null){
                    errorMessage.append(context.getString(R.string.istektipi));
                    errorMessage.append("\n");
                }
                else if (requestTypeSpinner.getSelectedItem().toString().equals(getString(R.string.istekbildirimi_selected_spinner))){
                    errorMessage.append(context.getString(R.string.istektipi));
                    errorMessage.append("\n");
                }

                if (!InputValidator.isFilled(messageEdit)) {
                    errorMessage.append(context.getString(R.string.istektipi_aciklama));
                    errorMessage.append("\n");
                }
                if (!InputValidator.isFilled(nameEdit)) {
                    errorMessage.append(context.getString(R.string.ad_soyad_eksik));
                    errorMessage.append("\n");
                }
                if (messageEdit.getText().toString().length() > 1024) {
                    errorMessage.append(context.getString(R.string.istektipi_aciklama_uzunluk));
                    errorMessage.append("\n");
                }
                // An empty contact field gets one combined message; the email or phone format
                // message is only added when something was typed.
                if(!InputValidator.isFilled(telMailEditText)){
                    errorMessage.append(context.getString(R.string.misafir_istektipi_gsm_eposta));
                    errorMessage.append("\n");
                }
                else{
                    if (!InputValidator.isValidEmail(telMailEditText, true, false)
                            && contactType == 1) {
                        errorMessage.append(context.getString(R.string.istektipi_eposta));
                        errorMessage.append("\n");
                    }

                    if (!InputValidator.isValidGsm(telMailEditText, true)
                            && contactType != 1) {
                        errorMessage.append("Lütfen GSM numarasını başında '0' olmadan 10 haneli olarak giriniz.");
                        errorMessage.append("\n");
                    }
                }

                // Captcha focus is only requested when it is the sole problem, so earlier fields
                // are not skipped.
                if (captchaEditText.getText().toString().length() <= 5) {
                    if (errorMessage.toString().trim().length() == 0) {
                        captchaEditText.setFocusable(true);
                        captchaEditText.requestFocus();
                    }
                    errorMessage.append(context.getString(R.string.captcha_eksik));
                    errorMessage.append("\n");
                }

                showMessage(errorMessage.toString(), DialogUtils.WARNING_TYPE);
            }
        }
    };

    public AdapterView.OnItemSelectedListener spinnerSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                                   int position, long id) {
            // The placeholder position maps to the empty code, so selectedRequestCode is "" until
            // a real type is chosen.
            selectedRequestCode = spinnerValues.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };


    public ServiceCallback submitCallback = new ServiceCallback() {

        @Override
        public void onResponse(String response) {
            if (response != null) {
                hideKeyboard();
                try {
                    ServiceResponse requestServiceResponse = responseParser.parse(response, ServiceResponse.class);
                    if (requestServiceResponse != null) {
                        if (requestServiceResponse.isSuccess()) {
                            String message = requestServiceResponse.message;

                            // Suggestion and thanks always replace the server message with fixed
                            // text; an information request only builds its own message from
                            // requestNo when the server sent none.
                            if(requestTypeSpinner.getSelectedItem().toString()
                                    .equals(getString(R.string.oneri))){
                                message = getString(R.string.oneri_mesaj);
                            }

                            else if(requestTypeSpinner.getSelectedItem().toString()
                                    .equals(getString(R.string.tesekkur))){
                                message = getString(R.string.tesekkur_mesaj);
                            }
                            else if(requestTypeSpinner.getSelectedItem().toString()
                                    .equals(getString(R.string.bilgitalebi)) && TextUtils.isEmpty(message)){

                                message = "İsteğiniz " + requestServiceResponse.requestNo + " istek numarası ile alınmıştır, teşekkür ederiz.";
                            }

                            // A successful response with an empty message shows nothing.
                            if (!TextUtils.isEmpty(message)) {
                                showResult(message);

                            }
                        } else {

                            String message = requestServiceResponse.message;
                            if (!TextUtils.isEmpty(message)) {
                                showError(message);
                            }
                        }
                    } else {
                        showMessage(context.getString(R.string.teknik_ariza), DialogUtils.ERROR_TYPE);
                    }
                } catch (Exception e) {
                    showResult(context.getString(R.string.teknik_ariza));
                }
            }
        }
    };

    public String getMessageText() {
        return messageEdit.getText().toString();
    }

    public String getTelMailText() {
        return telMailEditText.getText().toString();
    }

    public final void sendRequest() {
        ServiceTask request = new ServiceTask(activity, submitCallback);
        ArrayList<FormParameter> params = RequestParams.guestRequestParams(selectedRequestCode,getMessageText(), captchaEditText.getText().toString());
        // The feedback id and the contact key go together: OS_0002 with "eposta" for email,
        // OS_0001 with "gsmNo" for phone.
        if (contactType == 1){
            operationCode = "OS_0002";
        }
        else{
            operationCode = "OS_0001";
        }
        params.add(new FormParameter("geriBildirimId", operationCode));
        if (contactType == 1){
            params.add(new FormParameter("eposta", getTelMailText()));
        }
        else{
            params.add(new FormParameter("gsmNo", getTelMailText()));
        }

        params.add(new FormParameter("adSoyad", nameEdit.getText().toString()));
        params.add(new FormParameter("konu", "Mobil Misafir İstek"));
        // The description is sent both inside the guest params and again under "aciklama".
        params.add(new FormParameter("aciklama", getMessageText()));
        request.setParams(params);
        request.setPath("/rest/misafirBildirim");
        request.setShowProgress(false);
        request.start(new Integer[]{0});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("MisafirIstekOnDestroooyyyy");
    }

    @Override
    public void setupHeader() {
        // Needs a "MenuHeaderName" argument; without arguments getArguments() returns null and
        // this throws.
        menuHeaderName = getArguments().getString("MenuHeaderName");
        headerView.setText(menuHeaderName);
        headerButton.setVisibility(View.VISIBLE);
        headerButton.setText(R.string.accept);
        headerButton.setOnClickListener(submitClickListener);
    }

    public void hideKeyboard(){
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus() can be null when nothing has focus; the surrounding catch logs
            // that case instead of crashing.
            inputMethodManager.hideSoftInputFromWindow(activity
                    .getCurrentFocus().getWindowToken(), 0);

            if (captchaEditText.getEditText() != null && telMailEditText != null) {
                telMailEditText.clearFocus();
                captchaEditText.getEditText().clearFocus();
            }
            // After the keyboard is closed it is kept hidden, undoing the always-visible mode set
            // when focus moves to the captcha.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            Log.e("MisafirIstekBildirimiFr", "error closing keyboard", e);
        }

    }

    public void loadCaptcha() {
        ServiceTask captchaService = new ServiceTask(activity,captchaCallback);
        captchaService.setParams(RequestParams.defaultParams());
        captchaService.setPath("/rest/generateNativeCaptcha");
        // The captcha flag and the 3 passed to start mark this as the image request, apart from
        // the 0 used for the form submission.
        captchaService.setImageResponse(true);
        captchaService.start(new Integer[]{3});
    }
}
