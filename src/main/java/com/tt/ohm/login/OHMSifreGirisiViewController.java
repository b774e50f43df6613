package com.tt.ohm.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.StartActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.kampanya.KampanyaActivity;
import com.tt.ohm.sifrehatirlatma.OHMSifreHatirlatViewController;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.AnimationFactory;
import unnamed.AppStateListener;
import unnamed.CampaignStatus;
import unnamed.CardMasker;
import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.FormParameter;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.JsonParser;
import unnamed.PhoneLine;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ScreenInfo;

/**
 * Password-entry step of the login flow. A successful login runs this chain of requests: login,
 * subscriber detail, unpaid bills, optional popup campaign, device token, wholesale line check,
 * then navigation.
 */
public class OHMSifreGirisiViewController extends MainActivityUserLogin
{

    /**
     * Value sent with the wholesale line check.
     */
    public String savedCredential;

    public RelativeLayout loginPasswordLayout;
    public Button loginButton;

    public PhoneLine[] accounts;
    public ImageView clearPasswordButton;
    public Button forgotPasswordButton;
    public String userPassword;
    public PhoneLine selectedAccount;
    public ImageButton infoButton;
    public View infoView;
    public TextView infoTextView;
    public Button infoItemButton;
    public EditTextWithDeleteButton passwordEditText;
    public AnimationDrawable loadingAnimation;
    public Dialog loadingDialog;
    public String userName;
    public boolean loginEnabled = false;
    //region callbacks
    public ResponseCallback loginCallback = new ResponseCallback()
    {
        @Override
        public void onResponse(String result)
        {
            if ((result == null || result.isEmpty()) == false)
            {
                if (result.contains("data"))
                {
                    fetchSubscriberDetail();
                }
                else
                {
                    // An error reply has the form "count:?:message". The first field is parsed as
                    // the failed-attempt count and the third field is shown to the user. A reply
                    // with fewer than three fields, or a non-numeric first field, throws here.
                    String str[] = result.split(":");
                    int errCount = Integer.parseInt(str[0]);
                    // The captcha is refreshed from the second failure onward. For example, a
                    // count of 2 or 3 reloads it, while a count of 1 does not.
                    if (errCount > 1)
                    {
                        refreshCaptcha();
                    }
                    // On the third failure the user gets the reminder dialog, and reminderHandler
                    // sends them to the password-reminder screen instead of showing the server
                    // message.
                    if (errCount == 3)
                    {
                        DialogUtils.showDialog(getString(R.string.sifrehatirlatyonlendirme), hostActivity, 0, reminderHandler);
                    }
                    else
                    {
                        DialogUtils.showDialog(str[2], hostActivity, 0, null);
                    }
                    // The loading dialog is dismissed only on the error path. On success it stays
                    // up until the chain reaches wholesaleCheckCallback or navigateAfterLogin.
                    if (loadingDialog != null)
                    {
                        loadingDialog.dismiss();
                        if(loadingAnimation != null){
                            loadingAnimation.stop();
                        }
                    }
                }
            }
            else
            {
                // An empty or null login reply is treated like a success and moves on to the
                // subscriber detail request.
                fetchSubscriberDetail();
            }
        }
    };

    public Handler reminderHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Intent intent = new Intent(OHMSifreGirisiViewController.this, OHMSifreHatirlatViewController.class);     //forgotPassword
            intent.putExtra("user_name", userName);
            startActivity(intent);
            overridePendingTransition(0, 0);
            hostActivity.finish();
        }
    };
    public Handler startHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Intent intent = new Intent(OHMSifreGirisiViewController.this, StartActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            hostActivity.finish();
        }
    };
    public ResponseCallback billCheckCallback = new ResponseCallback()
    {
        @Override
        public void onResponse(String result)
        {
            // The bill check matches on a fixed word in the reply text. Only when that word is
            // present is the popup campaign fetched. Either way, the chain continues to
            // saveDeviceToken.
            if (result.contains("bulunmamakta"))
            {
                fetchActivePopupCampaign();
            }
            else
            {
                saveDeviceToken(AveaOIMApplication.getDeviceToken());
            }
        }
    };

    public ResponseCallback tokenSaveCallback = new ResponseCallback()
    {
        @Override
        public void onResponse(String result)
        {
            // The token save result is ignored, and the wholesale check always follows. This
            // matters because saveDeviceToken disables error handling, so a failed save must not
            // stop the chain.
            checkWholesaleLicense();
        }
    };

    public ResponseCallback popupCampaignCallback = new ResponseCallback()
    {
        @Override
        public void onResponse(String result)
        {
            JsonParser parser = new JsonParser();
            CampaignStatus status = parser.fromJson(result, CampaignStatus.class);
            if (status != null)
            {
                applyCampaignStatus(status);
            }
            // The token save runs whether or not the campaign status parsed, so the chain is never
            // cut short here.
            saveDeviceToken(AveaOIMApplication.getDeviceToken());
        }
    };

    public ResponseCallback subscriberDetailCallback = new ResponseCallback()
    {
        @Override
        public void onResponse(String result)
        {
            if ((result == null || result.isEmpty()) == false)
            {
                JsonParser parser = new JsonParser();
                try
                {

                    accounts = parser.fromJson(result, PhoneLine[].class);//parse account info from received json
                    // Single-account mode is reset on every parse and set again below only when
                    // exactly one line came back.
                    AveaOIMApplication.setSingleAccount(false);
                    AveaOIMApplication.setAccounts(accounts);

                    // If parsing fails, or an empty array throws at index 0, the loading dialog is
                    // closed, the fault dialog is shown and the chain stops.
                    selectedAccount = accounts[0]; //select first account by default
                    AveaOIMApplication.getSession().setUserDetails(parser.fromJson(result, com.tt.ohm.models.UserDetail[].class));
                }
                catch (Exception e)
                {
                    e.getMessage();
                    if (loadingDialog != null)
                    {
                        loadingDialog.dismiss();
                    }
                    DialogUtils.showDialog(getString(R.string.teknik_ariza), hostActivity,
                            DialogUtils.TYPE_ERROR, null);
                    return;
                }

                if (accounts.length == 1)//if there is only one account, push to app for later usage
                {
                    AveaOIMApplication.setSingleAccount(true);
                    AveaOIMApplication.setSelectedAccount(accounts[0]);
                }
                if (AveaOIMApplication.isSingleAccount())
                {
                    // The customer id is turned into a String by concatenation. savedCredential is
                    // captured here for the later wholesale line check.
                    fetchUnpaidBills(AveaOIMApplication.getSelectedAccount().getCustomerId() + "", AveaOIMApplication.getSelectedAccount().getPhoneNumber());
                    savedCredential = AveaOIMApplication.getSelectedAccount().getCredential();
                }
                else
                {
                    PhoneLine[] wholesaleLines = AveaOIMApplication.getAccounts();
                    // With no lines, no bill request is sent and the chain stops silently.
                    if (wholesaleLines.length > 0)
                    {
                        PhoneLine line=wholesaleLines[0];
                        fetchUnpaidBills(line.getCustomerId() + "", line.getPhoneNumber());
                        savedCredential = line.getCredential();
                    }
                }
            }


        }

    };

    public ResponseCallback wholesaleCheckCallback = new ResponseCallback()
    {
        @Override
        public void onResponse(String result)
        {
            if (result != null)
            {
                try
                {
                    // The loading dialog from the login click is closed once the chain reaches its
                    // final step, whatever the outcome.
                    if (loadingDialog != null)
                    {
                        loadingDialog.dismiss();
                    }
                    JSONObject object = new JSONObject(result);
                    boolean success = object.getBoolean("success");
                    if (success)
                    {
                        // Success leads to navigateAfterLogin through navigationHandler. Failure
                        // shows the server's "description" and returns to StartActivity.
                        DialogUtils.showDialog(
                                getResources().getString(R.string.sifreilegiriskaldirildi),
                                hostActivity, 0, navigationHandler);
                    }
                    else
                    {
                        DialogUtils.showDialog(
                                object.getString("description"), hostActivity,
                                0, startHandler);
                    }

                }
                catch (Exception e)
                {
                    // Any JSON problem, such as a missing "success" or "description" key, ends in
                    // the technical-fault dialog, and navigation does not happen.
                    DialogUtils.showDialog(
                            getString(R.string.teknik_ariza), hostActivity,
                            DialogUtils.TYPE_ERROR, null);
                }


            }

        }
    };
    public Handler navigationHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            navigateAfterLogin();

        }
    };
    /**
     * The last measured height gap between the root view and the visible frame. It lets the layout
     * listener skip repeated layouts that have the same value.
     */
    public int lastKeyboardHeight = 0;
    public ResponseCallback loginResultCallback = new ResponseCallback()
    {

        @Override
        public void onResponse(String result)
        {
            if (result != null)
            {
                // The saved-password login only checks that the reply contains "success". It then
                // runs the regular login(), which reads the password field rather than
                // userPassword.
                if (result.contains("success"))
                {
                    login();
                }
                else
                {
                    if (loadingDialog != null)
                    {
                        loadingDialog.dismiss();
                    }
                    String[] errorArray = result.split(":");
                    // A reply with fewer than three colon-separated fields gets the empty
                    // warning instead of the server message.
                    if (errorArray.length < 3)
                        DialogUtils.showDialog("", hostActivity,
                                DialogUtils.TYPE_WARNING, null);
                    else
                        DialogUtils.showDialog(errorArray[2], hostActivity,
                                DialogUtils.TYPE_ERROR, null);
                }
            }

        }
    };
    //endregion

    @Override
    public void initViews()
    {
        initActionBar();
        titleText.setText(getString(R.string.kullanicigiris));


    }

    /**
     * Enables the login button only when the password passes validation and the captcha is valid.
     * loginEnabled is what the click handler actually checks, and the colours only mirror it.
     */
    public final void updateLoginState()
    {


        if (InputValidator.isValidPassword(passwordEditText.getEditText(), true) && isCaptchaValid())
        {
            loginButton.setBackgroundColor(getResources().getColor(R.color.newgreen_for_buttons));
            loginButton.setTextColor(getResources().getColor(R.color.white_tt));
            loginEnabled = true;
        }
        else
        {
            loginButton.setBackgroundColor(getResources().getColor(R.color.new_gray));
            loginButton.setTextColor(getResources().getColor(R.color.new_blue));
            loginEnabled = false;
        }
    }

    public void loginWithSavedPassword()
    {
        HttpRequest request = new HttpRequest(hostActivity, loginResultCallback);
        // Sends the password received in the launching intent, not the text typed into the field.
        request.setParameters(RequestParams.login(userPassword, "2", userName, 3));
        request.setPath("/login");
        request.setShowProgress(true);
        request.send(new Integer[]{4});


    }

    public void fetchSubscriberDetail()
    {
        HttpRequest request = new HttpRequest(hostActivity, subscriberDetailCallback);
        ArrayList<FormParameter> parameters = null;
        // Without a captcha, this request carries the login parameters again. When a captcha is
        // shown, it sends the plain subscriber-detail parameters instead.
        if (!captchaShown)
        {
            parameters =
                    RequestParams.login(passwordEditText.getText().toString(), "1", userName, 3);
        }
        else
        {
            parameters = RequestParams.subscriberDetail();
        }

        request.setParameters(parameters);
        request.setPath("/rest/aboneDetay");
        request.setShowProgress(false);
        request.send(new Integer[]{0});

    }

    public void login()
    {
        HttpRequest request = new HttpRequest(hostActivity, loginCallback);
        ArrayList<FormParameter> parameters = null;
        if (!captchaShown)
        {
            parameters =
                    RequestParams.login(passwordEditText.getText().toString(), "1", userName, 3);
        }
        else
        {
            // This local hides the userPassword field. Both password and captcha are trimmed only
            // on the captcha path.
            String userPassword = passwordEditText.getText().toString().trim();
            String captchaCode = captchaInput.getText().toString().trim();

            parameters = RequestParams.loginWithCaptcha("1", userPassword, userName, 3, captchaCode);
        }
        request.setParameters(parameters);
        request.setPath("/login");
        request.setShowProgress(false);
        request.send(new Integer[]{4});

    }

    public final void updateInfoVisibility()
    {
        Boolean activeCampaign = false;
        if (AveaOIMApplication.getCampaignItems() != null)
        {
            for (ScreenInfo item : AveaOIMApplication.getCampaignItems())
            {
                // The first campaign item aimed at this screen, by its class name, that has
                // non-null text wins. Its text fills the info panel.
                if (item.getScreenName().equals("OHMSifreGirisiViewController") && item.getText() != null)
                {
                    activeCampaign = true;
                    infoTextView.setText(item.getText());
                    break;
                }
            }
        }
        if (activeCampaign)
        {
            infoButton.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE keeps the button's layout space, so the surrounding views do not shift.
            infoButton.setVisibility(View.INVISIBLE);
        }
    }

    public void checkWholesaleLicense()
    {
        HttpRequest request = new HttpRequest(hostActivity, wholesaleCheckCallback);
        request.setParameters(RequestParams.wholesaleLineCheck(savedCredential));
        request.setPath("/rest/checkToptanHatKiralama");
        request.setShowProgress(false);
        request.send(new Integer[]{0});
    }

    public final View.OnKeyListener createEnterKeyListener()
    {
        return new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only ACTION_DOWN is handled, so a single Enter press triggers one login rather
                // than one for the press and one for the release.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return false;
                if (keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    Integer currentAPIVersion = Build.VERSION.SDK_INT;
                    // View.callOnClick needs API level 15. Below that, Enter is left to default
                    // handling.
                    if (currentAPIVersion >= 15)
                    {
                        loginButton.callOnClick();
                        return true;
                    }
                }
                return false;
            }
        };
    }

    public void fetchActivePopupCampaign()
    {
        HttpRequest request = new HttpRequest(hostActivity, popupCampaignCallback);
        request.setParameters(RequestParams.activePopupCampaign());
        request.setPath("/rest/getActivePopupCampaign");
        request.setShowProgress(false);
        request.send(new Integer[]{0});
    }

    public void performLoginClick()
    {
        Integer currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= 15)
        {
            loginButton.callOnClick();
        }
    }

    public final void setupInfoPanel()
    {
        infoView = findViewById(R.id.infoview);
        infoView.setVisibility(View.GONE);
        infoItemButton.setOnClickListener(new View.OnClickListener()
                                          {

                                              @Override
                                              public void onClick(View v)
                                              {
                                                  infoView.setVisibility(View.GONE);
                                                  Animation closeAnim = AnimationFactory.createCloseAnimation(300L, null);
                                                  infoView.startAnimation(closeAnim);
                                              }
                                          }

        );

        infoButton.setOnClickListener(new View.OnClickListener()
                                      {
                                          @Override
                                          public void onClick(View v)
                                          {
                                              // Opening only from GONE stops the open animation
                                              // from restarting while the panel is already shown.
                                              if (infoView.getVisibility() == View.GONE)
                                              {
                                                  infoView.setVisibility(View.VISIBLE);
                                                  Animation openAnim = AnimationFactory.createOpenAnimation(300L, null);
                                                  infoView.startAnimation(openAnim);
                                              }
                                          }
                                      }

        );

        updateInfoVisibility();
    }

    public void setupKeyboardListener()
    {
        loginPasswordLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                Rect r = new Rect();
                loginPasswordLayout.getWindowVisibleDisplayFrame(r);
                // The status bar is subtracted so that only the keyboard, plus any other inset,
                // counts toward the difference.
                int screenHeight = loginPasswordLayout.getRootView().getHeight() - CardMasker.getStatusBarHeight(hostActivity);
                int heightDifference = screenHeight - (r.bottom - r.top);
                if (lastKeyboardHeight == heightDifference)
                {
                    return;
                }
                lastKeyboardHeight = heightDifference;
                // A gap of more than 100 px is taken to mean the soft keyboard is open. The info
                // button is hidden so it does not sit over the input.
                if (heightDifference > 100)
                {
                    infoButton.setVisibility(View.GONE);
                }
                else
                {
                    infoButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public TextView.OnEditorActionListener createEditorActionListener()
    {
        return new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    OHMSifreGirisiViewController.this.performLoginClick();
                }
                // Returning false leaves the IME's default Done behaviour in place after the click
                // has been triggered.
                return false;
            }
        };
    }

    public final void bindViews()
    {
        loginPasswordLayout = (RelativeLayout) findViewById(R.id.relativeLayout_loginPasswPage);
        infoButton = (ImageButton) findViewById(R.id.button_info);
        infoView = findViewById(R.id.infoview);
        infoTextView = (TextView) findViewById(R.id.tv_infoItem);
        infoTextView.setTypeface(FontProvider.getTypeface(0));
        infoItemButton = (Button) findViewById(R.id.iv_infoItem);
        loginButton = (Button) findViewById(R.id.button_giris_login);
        passwordEditText = (EditTextWithDeleteButton) findViewById(R.id.text_view_uye_sifre_giris);
        passwordEditText.setTypeface(FontProvider.getTypeface(0));
        clearPasswordButton = (ImageView) findViewById(R.id.clearSifreText);
        // Focus must be set before showKeyboard so the keyboard attaches to the password field.
        passwordEditText.requestFocus();
        showKeyboard(passwordEditText);
        // setupInfoPanel depends on infoItemButton, infoButton and infoTextView, which are bound
        // above. It has to run after them.
        setupInfoPanel();
        setupKeyboardListener();
    }

    public void navigateAfterLogin()
    {
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
        // selectedAccount is set only when the subscriber detail parse succeeds. Without it, the
        // user gets the fault dialog and stays on this screen.
        if (selectedAccount != null)
        {
            if (AveaOIMApplication.getCampaignState().hasActiveCampaign())
            {
                hideSoftKeyboard();
                final Intent in = new Intent(OHMSifreGirisiViewController.this, KampanyaActivity.class);
                // Clearing the task makes the campaign screen the new root, so Back cannot return
                // to the login screens.
                in.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                in.addCategory(Intent.CATEGORY_HOME);
                startActivity(in);
                overridePendingTransition(0, 0);
                hostActivity.finish();

            }
            else
            {
                hideSoftKeyboard();

                Intent changePassIntent = new Intent(OHMSifreGirisiViewController.this, ParolaDegistirActivity.class);
                startActivity(changePassIntent);
                hostActivity.finish();

            }
        }
        else
        {
            DialogUtils.showDialog(getString(R.string.teknik_ariza), hostActivity,
                    DialogUtils.TYPE_ERROR, null);
        }
    }

    public void saveDeviceToken(String token)
    {
        HttpRequest req = new HttpRequest(hostActivity, tokenSaveCallback);
        req.setParameters(RequestParams.deviceToken(token));
        req.setPath("/rest/saveDeviceTokenForUser");
        req.setShowProgress(false);
        req.setHandleErrors(false);
        req.send(new Integer[]{0});
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AveaOIMApplication.setAppStateListener(new AppStateListener());
        setContentView(R.layout.user_password_login_page_act);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            userName = bundle.getString("user_name");
            // Read here for loginWithSavedPassword. Both values stay null when the activity is
            // started without extras.
            userPassword = bundle.getString("user_pass");
        }
        bindViews();

    }

    @Override
    public void onStart()
    {
        super.onStart();

        passwordEditText.addTextWatcher(new TextWatcher()
        {

            public void afterTextChanged(Editable s)
            {

                updateLoginState();

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count)
            {

            }
        });
        passwordEditText.setOnKeyListener(createEnterKeyListener());
        passwordEditText.setEditorActionListener(createEditorActionListener());
        clearPasswordButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                passwordEditText.setText("");


            }
        });
        loginButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // While disabled, the button still reacts, but only by showing the missing or
                // invalid input error.
                if (loginEnabled)
                {


                    // The progress dialog's stock look is replaced by a transparent, centred
                    // custom layout. It is not cancelable, so it stays until the request chain
                    // dismisses it.
                    loadingDialog = ProgressDialog.show(hostActivity,
                            "", "");

                    loadingDialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    loadingDialog.setContentView(R.layout.loading);

                    Window window = loadingDialog.getWindow();
                    window.setLayout(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                    loadingDialog.setCancelable(false);
                    // Auto-login decides which request starts the chain. Both routes eventually go
                    // through login().
                    if(AveaOIMApplication.isAutoLogin()){
                        loginWithSavedPassword();
                    }else
                    {
                        login();
                    }

                }
                else
                {
                    DialogUtils.showDialog(
                            getResources()
                                    .getString(R.string.eksik_veya_hatali),
                            hostActivity, DialogUtils.TYPE_ERROR, null);
                }


            }
        });

        forgotPasswordButton = (Button) findViewById(R.id.button_parolami_unuttum);     //Sifremi unuttum

        forgotPasswordButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent intent = new Intent(OHMSifreGirisiViewController.this, OHMSifreHatirlatViewController.class);     //forgotPassword
                intent.putExtra("user_name", userName);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        actionView.setEnabled(true);
        // Sets the button state for the field's current content, since the watcher only fires on
        // later edits.
        updateLoginState();
        actionView.setVisibility(View.GONE);
    }

    @Override
    public void hideSoftKeyboard()
    {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() can be null when no view has focus, and the call then throws.
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    public void fetchUnpaidBills(String customerId, String phoneNumber)
    {
        HttpRequest request = new HttpRequest(hostActivity, billCheckCallback);
        request.setParameters(RequestParams.unpaidBills(customerId, phoneNumber));
        request.setPath("/rest/odenmemisFaturaSorgulaByTckn");
        request.setShowProgress(false);
        request.send(new Integer[]{0});
    }

    public void applyCampaignStatus(CampaignStatus status)
    {
        // A status string containing "0" or "2" marks an active campaign and is stored. Any other
        // status clears the flag.
        if (!status.getStatus().contains("0") && !status.getStatus().contains("2"))
        {
            AveaOIMApplication.getCampaignState().setActiveCampaign(false);
        }
        else
        {
            AveaOIMApplication.getCampaignState().setActiveCampaign(true);
            AveaOIMApplication.setCampaignStatus(status);
        }
    }

    public static void refreshLoginState(OHMSifreGirisiViewController controller) {
        controller.updateLoginState();
    }

    /**
     * Returns the credential it was given, so the call can be used as an expression.
     */
    public static String setSavedCredential(OHMSifreGirisiViewController controller, String credential) {
        controller.savedCredential = credential;
        return credential;
    }

    public static boolean isLoginEnabled(OHMSifreGirisiViewController controller) {
        return controller.loginEnabled;
    }

    public static Button getLoginButton(OHMSifreGirisiViewController controller) {
        return controller.loginButton;
    }

    public static View getInfoView(OHMSifreGirisiViewController controller) {
        return controller.infoView;
    }

    public static AnimationDrawable getLoadingAnimation(OHMSifreGirisiViewController controller) {
        return controller.loadingAnimation;
    }

    public static RelativeLayout getLoginPasswordLayout(OHMSifreGirisiViewController controller) {
        return controller.loginPasswordLayout;
    }

    public static ImageButton getInfoButton(OHMSifreGirisiViewController controller) {
        return controller.infoButton;
    }

}
