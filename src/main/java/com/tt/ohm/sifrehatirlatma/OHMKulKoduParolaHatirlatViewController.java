package com.tt.ohm.sifrehatirlatma;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.kayit.OHMYeniUyelikViewController;
import com.tt.ohm.login.MainActivityUserLogin;
import com.tt.ohm.login.OHMHomeViewControllerNew;
import com.tt.ohm.login.PictureSelectActivity;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import unnamed.JsonParser;
import unnamed.AnimationFactory;
import unnamed.FontProvider;
import unnamed.RequestParams;
import unnamed.CardMasker;
import unnamed.HttpRequest;
import unnamed.ResponseCallback;
import unnamed.CodeReminderResponse;
import unnamed.ScreenInfo;
import unnamed.InputValidator;
import unnamed.DialogUtils;

public class OHMKulKoduParolaHatirlatViewController extends MainActivityUserLogin {

    public Activity hostActivity2 = this;
    public boolean canSubmit = false;
    public String mailFromIntent = "";
    public String phoneFromIntent = "";
    private boolean intentValuesApplied = false;
    public EditTextWithDeleteButton emailInput;
    public EditTextWithDeleteButton phoneInput;
    public ImageButton infoButton;
    public View infoView;
    public TextView infoText;
    public Button infoCloseButton;
    public RelativeLayout rootLayout;
    public int keyboardHeight = 0;


    public Boolean emailSelected=false,emailValid=false,phoneValid=false;
    public String emailAddress = "", mobileNumber = "";
    public String emailError;

    /**
     * Opens this screen with no transition animation. The flag decides where the back button
     * leads.
     */
    public static void startWithParolaExpired(Activity host, boolean isParolaExpiredDialog) {
        Intent intent = new Intent(host, OHMKulKoduParolaHatirlatViewController.class);
        intent.putExtra("isParolaExpired", isParolaExpiredDialog);
        host.startActivity(intent);
        host.overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {

        // When the screen was opened for an expired password, back opens the home screen and
        // finishes this one instead of returning to the previous screen.
        if (getIntent().getBooleanExtra("isParolaExpired", false)) {
            Intent intent = new Intent(this, OHMHomeViewControllerNew.class);
            startActivity(intent);
            overridePendingTransition(0,0);
            this.finish();
        } else {
            super.onBackPressed();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailError = hostActivity2.getResources().getString(R.string.eposta_hatasi);
        setContentView(R.layout.kullanici_kd_parola_hatirlat_page);
        TextView first, second;
        first = (TextView) findViewById(R.id.first_info);
        second = (TextView) findViewById(R.id.second_info);
        first.setTypeface(FontProvider.getTypeface(0));
        second.setTypeface(FontProvider.getTypeface(0));
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout_kullaniciParolaHatirlat);
        emailInput = (EditTextWithDeleteButton) findViewById(R.id.edit_text_sifre_hatirlat_e_posta);
        emailInput.setTypeface(FontProvider.getTypeface(0));
        emailInput.addTextChangedListener(createEmailWatcher());
        phoneInput = (EditTextWithDeleteButton) findViewById(R.id.edit_text_sifre_hatirlat_telefon);
        phoneInput.addTextChangedListener(createPhoneWatcher());

        emailInput.setOnKeyListener(createEnterKeyListener());
        phoneInput.setOnKeyListener(createEnterKeyListener());

        Intent intent = getIntent();
        try{
            mailFromIntent = intent.getStringExtra("SifreHatirlatMail");
            phoneFromIntent = intent.getStringExtra("SifreHatirlatHizmetTelefon");
        }
        catch (Exception e){}

        try{
            intent.getBooleanExtra("ISCAMEFROMPICTURE", false);
        }
        catch (Exception e){}

        infoButton = (ImageButton) findViewById(R.id.button_info);
        infoView = findViewById(R.id.infoview);
        infoText = (TextView) findViewById(R.id.tv_infoItem);
        infoCloseButton = (Button) findViewById(R.id.iv_infoItem);

        // The failed-attempt count is fetched at creation, so a captcha can already appear before
        // the first submit.
        fetchInvalidCount();
    }

    @Override
    public void initViews() {
        initActionBar();
        titleText.setText(getString(R.string.kul_kodu_parola_hatirlat));
        actionView.setText(R.string.onay);
    }

    public final TextWatcher createEmailWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both flags are reset on every edit, so they always reflect only the current
                // text. They never carry over from earlier input.
                emailValid = false;
                emailSelected = false;

                if (InputValidator.isValidEmail(emailInput.getEditText(), true, false)) {
                    emailValid = true;

                } else if (emailInput.getEditText().getText().length() == 11
                        && TextUtils.isDigitsOnly(emailInput.getEditText().getText())) {
                    if (InputValidator.isValidIdentityNumber(emailInput.getEditText(), true)) {
                        emailSelected = true;

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are removed as the user types. Calling setText runs this watcher again,
                // but the second pass finds no spaces and stops. The cursor is moved to the end
                // after the rewrite.
                String strNoSpaceString = editable.toString().replaceAll(" ", "");
                if(!editable.toString().equals(strNoSpaceString)){
                    emailInput.setText(strNoSpaceString);
                    emailInput.setSelection(strNoSpaceString.length());
                }
                updateSubmitState();
            }
        };
    }

    public final TextWatcher createPhoneWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (InputValidator.isValidPhoneNumber(phoneInput.getEditText(), true)) {

                    // When a valid 10-digit number is complete, focus moves to the email field so
                    // the user can keep typing without tapping.
                    if (phoneInput.getEditText().length() == 10) {
                        phoneInput.clearFocus();
                        emailInput.getEditText().requestFocus();
                        emailInput.getEditText().setCursorVisible(true);
                    }
                    phoneValid = true;
                } else {
                    phoneValid = false;

                    emailError = getString(R.string.telefon_no_sifirla_baslamaz);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trimmedInput = editable.toString().trim();

                // İlk hane kontrolü
                if (trimmedInput.length() == 1 && trimmedInput.equals("0")) {
                    editable.clear();
                    DialogUtils.showDialog(
                            hostActivity2.getResources().getString(R.string.telefon_no_sifirla_baslamaz),
                            hostActivity2,
                            DialogUtils.TYPE_INFO,
                            null
                    );
                } else {
                    String strNoSpaceString = editable.toString().replaceAll(" ", "");
                    if (!editable.toString().equals(strNoSpaceString)) {
                        phoneInput.setText(strNoSpaceString);
                        phoneInput.setSelection(strNoSpaceString.length());
                    }
                    updateSubmitState();
                }
            }
        };
    }


    public final void initInfoView() {
        infoView = findViewById(R.id.infoview);
        infoView.setVisibility(View.GONE);
        infoText = (TextView) infoView.findViewById(R.id.tv_infoItem);
        infoCloseButton = (Button) infoView.findViewById(R.id.iv_infoItem);
        infoCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoView.setVisibility(View.GONE);
                // The view is set to GONE before the hide animation starts, and the animation runs
                // on that view.
                infoView.startAnimation(AnimationFactory.hideAnimation(300L, null));

            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info view is only shown when it is hidden, so repeated taps do not restart
                // the animation.
                if (infoView.getVisibility() == View.GONE) {
                    infoView.setVisibility(View.VISIBLE);
                    infoView.startAnimation(AnimationFactory.showAnimation(300L, null));

                }
            }
        });
        refreshInfoMessage();
    }

    public final void refreshInfoMessage() {
        boolean isfinded = false;
        // Uses the first message for this page that has non-null text. Without one, the info
        // button stays invisible.
        if (AveaOIMApplication.getInfoMessages() != null) {
            for (ScreenInfo infoText : AveaOIMApplication.getInfoMessages()) {
                if (infoText.getPageName().equals("OHMKulKoduParolaHatirlatViewController")) {


                    if (infoText.getText() != null) {
                        this.infoText.setText(infoText.getText());
                        isfinded = true;
                        break;
                    }
                }
            }
        }
        if (isfinded == true) {
            infoButton.setVisibility(View.VISIBLE);
        } else {
            infoButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initInfoView();
        setupKeyboardListener();

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler checks canSubmit, so a disabled state set elsewhere still gets
                // a message instead of a request.
                if (canSubmit) {
                    requestCodeReminder();
                } else {
                    emailError = "Lütfen bilgileri eksiksiz ve doğru bir şekilde giriniz.";
                    DialogUtils.showDialog(
                            emailError, hostActivity2,
                            DialogUtils.TYPE_INFO, null);
                }
            }
        });

        // This runs before the intent values are filled in, so it shows the state for empty
        // fields. The watchers update it again right after.
        updateSubmitState();

        // Setting these texts runs the watchers, which recompute the validity flags and call
        // updateSubmitState. Values from the intent therefore decide whether the action button
        // starts enabled.
        if (!intentValuesApplied) {
            intentValuesApplied = true;
            phoneInput.getEditText().setText(phoneFromIntent, TextView.BufferType.EDITABLE);
            emailInput.getEditText().setText(mailFromIntent, TextView.BufferType.EDITABLE);
        }
    }

    public final void updateSubmitState() {
        actionView.setText(R.string.accept);
        // Submitting needs a valid phone number. The email field must also hold either a valid
        // email address or an 11-digit number that passes the identity check. Any other content
        // keeps the button disabled.
        if ((phoneValid && emailSelected) || (phoneValid && emailValid)) {
            actionView.setEnabled(true);
            canSubmit = true;
        } else {
            actionView.setEnabled(false);
            canSubmit = false;
        }
    }

    public final View.OnKeyListener createEnterKeyListener() {
        return new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Pressing Enter in either field goes through the action button, so the same
                    // canSubmit check applies.
                    actionView.performClick();
                    return true;
                }
                return false;
            }
        };
    }
    public void requestCodeReminder() {
        HttpRequest httpRequestTask = new HttpRequest(hostActivity2, submitCallback);
        // An email address takes precedence over an identity number. The unused parameter is sent
        // as an empty string.
        if (emailValid) {
            emailAddress = emailInput.getText();
            // Clearing the field that is not used prevents a value from an earlier attempt from
            // being sent along.
            mobileNumber = "";
        } else if (emailSelected) {
            mobileNumber = emailInput.getText();
            emailAddress = "";
        }
        String reqParams;
        // Once a captcha is shown, its input is added to the request parameters.
        reqParams = captchaShown ?
                RequestParams.codeReminderParamsWithCaptcha(emailAddress, mobileNumber, phoneInput.getText(), captchaInput.getText()) :
                RequestParams.codeReminderParams(emailAddress, mobileNumber, phoneInput.getText());

        httpRequestTask.setParams(reqParams);
        // Both request variants go to the same path. Only the parameters differ.
        httpRequestTask.setPath("/rest/kullaniciKoduHatirlat");
        httpRequestTask.setShowLoading(true);
        httpRequestTask.start(new Integer[]{0});
    }

    public void fetchInvalidCount() {
        HttpRequest httpRequestTask = new HttpRequest(hostActivity2, invalidCountCallback);
        String reqParams = RequestParams.invalidCountParams();
        httpRequestTask.setParams(reqParams);
        httpRequestTask.setPath("/rest/getInvalidCount3");
        httpRequestTask.setShowLoading(true);
        httpRequestTask.start(new Integer[]{0});
    }

    /**
     * Finishes this screen so that back from new membership does not return here.
     */
    public final void openNewMembership() {
        Intent intNewMembership = new Intent(this, OHMYeniUyelikViewController.class);
        startActivity(intNewMembership);
        overridePendingTransition(0, 0);
        hostActivity2.finish();
    }

    public ResponseCallback submitCallback = new ResponseCallback() {
        @Override
        public void onResponse(String s) {
            if (!TextUtils.isEmpty(s)) {
                try {
                    CodeReminderResponse passwordResponse = new JsonParser().parse(s, CodeReminderResponse.class);
                    if (passwordResponse.isSuccess()) {
                        // A successful reminder clears the stored user code, remember-me flag,
                        // auto-login setting and logged-in state before the message is shown.
                        loginPreferences.setUserCode("");
                        loginPreferences.setRememberMe(false);
                        AveaOIMApplication.setLoggedIn(false);
                        loginPreferences.setAutoLogin(false);
                        // finishHandler runs when the dialog is dismissed, so the screen closes
                        // only after the user reads the message.
                        DialogUtils.showDialog(
                                passwordResponse.getResult().getMessage(),
                                hostActivity2,
                                DialogUtils.TYPE_INFO,
                                finishHandler
                        );
                    } else if (passwordResponse.isNewMembershipRequired()) {
                        // The user is sent to new membership through retryHandler after this
                        // dialog is dismissed.
                        DialogUtils.showDialog(
                                passwordResponse.getResult().getMessage(),
                                hostActivity2,
                                DialogUtils.TYPE_INFO,
                                retryHandler
                        );
                    } else {
                        DialogUtils.showDialog(
                                passwordResponse.getResult().getMessage(),
                                hostActivity2,
                                DialogUtils.TYPE_INFO,
                                null
                        );
                        // This runs after the error dialog is shown. If parsing fails, the
                        // exception is caught silently and no captcha appears.
                        int invalidCount = Integer.parseInt(passwordResponse.getResult().getInvalidCount());
                        if (invalidCount > 1) {
                            showCaptcha();
                        }
                    }
                } catch (Exception e) {}
            }
        }
    };

    /**
     * This sets the home-return flag on PictureSelectActivity before finishing this screen.
     */
    public Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PictureSelectActivity.returnToHome = true;
            hostActivity2.finish();
        }
    };

    public Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            openNewMembership();
        }
    };

    // Hides the info button while the soft keyboard is open.
    public void setupKeyboardListener() {
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootLayout.getWindowVisibleDisplayFrame(r);
                        int statusBarHeight = CardMasker.getStatusBarHeight(hostActivity2);
                        // The keyboard height is estimated as the root view height minus the
                        // status bar minus the visible frame. For example, with a 1920 px root, a
                        // 72 px status bar and a 1000 px visible frame, the result is 848.
                        int heightDiff = (rootLayout.getRootView().getHeight() - statusBarHeight)
                                - (r.bottom - r.top);

                        // Visibility is only changed when the measured height changes, because
                        // this listener fires on every layout pass.
                        if (keyboardHeight != heightDiff) {
                            keyboardHeight = heightDiff;
                            // A difference over 100 px is treated as an open keyboard.
                            if (keyboardHeight > 100) {

                                infoButton.setVisibility(View.GONE);
                            } else {
                                infoButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    public ResponseCallback invalidCountCallback = new ResponseCallback() {
        @Override
        public void onResponse(String s) {
            if (s != null) {
                // Only the part before the first ":" is used, with quotes removed. For example, a
                // response of "\"3\":x" gives a count of 3.
                String[] numbers = s.split(":");
                String numbr;
                try {
                    numbr = numbers[0].replace("\"", "");
                    int cardTryCount = Integer.parseInt(numbr);
                    // With more than one failed attempt, a captcha is shown. The button is enabled
                    // but canSubmit stays false, so a click shows the fill-in-all-fields dialog
                    // until the watchers recompute the state.
                    if (cardTryCount > 1) {
                        showCaptcha();
                        actionView.setEnabled(true);
                        actionView.setText(R.string.giris);
                        canSubmit = false;
                    }

                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    };
}
