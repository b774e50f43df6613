package com.zenmefen.oim.ayarlar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.ServiceResult;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import org.json.JSONObject;

import unnamed.RequestParams;
import unnamed.HttpRequest;
import unnamed.ResponseCallback;
import unnamed.MessageUtils;
import unnamed.DialogHelper;

/**
 * Settings screen for e-fatura (electronic invoice). It loads the current status and e-mail, lets
 * the user enable, disable or change the e-mail, and confirms each change in a dialog first.
 */
public class EFaturaAyarlariActivity extends BaseMobileActivity
{

    public EditText emailField;
    public ImageButton infoButton;
    public ImageButton statusButton;
    public ProgressBar progressBar;
    /**
     * Set to "delete" or "update" just before a confirmation dialog opens. confirmActionHandler
     * reads it to choose the request, so it must be assigned before the dialog can call back.
     */
    public String pendingAction;
    public View.OnClickListener confirmEmailClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.layout_ayarlar_efatura_ayarlari:
                    if (!MessageUtils.isEmpty(emailField.getText().toString()))
                    {
                        confirmEmailChange();
                    }
                    else
                    {
                        String errorMessage = getString(R.string.e_fatura_ayarlari_email);
                        DialogHelper.showMessage(EFaturaAyarlariActivity.this, errorMessage);
                    }
                    break;

            }

        }
    };
    public View.OnClickListener infoClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            if (v == infoButton)
            {
                String message = MessageUtils.getMessage(EFaturaAyarlariActivity.this,
                                                         R.string.EFaturaIslemleri_Info,
                                                         "3002");
                DialogHelper.showMessage(EFaturaAyarlariActivity.this, message);
            }
        }
    };
    /**
     * Acts on ACTION_DOWN and returns false so the touch is not consumed. The button's normal
     * pressed and click handling still runs.
     */
    public View.OnTouchListener statusTouchListener = new View.OnTouchListener()
    {

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                if (v == statusButton)
                {
                    confirmToggle();
                }
            }
            return false;
        }
    };
    // With e-fatura active only the e-mail is changed, otherwise e-fatura is enabled with it
    public Handler confirmToggleHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (statusButton.isSelected())
            {
                submitEmail();
            }
            else
            {
                updateEFatura();
            }
        }
    };
    public Handler confirmActionHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // pendingAction is null until one of the confirm methods runs. This handler is only
            // attached to dialogs opened after it has been set.
            if (pendingAction.equals("delete"))
            {
                deleteEFatura();
            }
            else if (pendingAction.equals("update"))
            {
                updateEFatura();
            }
        }
    };
    /**
     * After a successful DELETE, a true result means e-fatura is now off. The toggle is deselected
     * and the stored e-mail is cleared from the field.
     */
    public ResponseCallback deleteCallback = new ResponseCallback()
    {

        @Override
        public void onResponse(String response)
        {
            String message;
            try
            {
                ServiceResult result = jsonParser.fromJson(response, ServiceResult.class);
                if (result.isSuccessFull())
                {
                    message = result.getMessage() + " " + getString(R.string.EFATURA_success_message);
                    DialogHelper.showMessage(EFaturaAyarlariActivity.this, message);
                    statusButton.setSelected(!result.getResult());
                    if (result.getResult())
                    {
                        emailField.setText("");
                    }
                }
                else
                {
                    message = result.isSessionFinished()
                        ? result.getMessage()
                        : result.getMessage();
                    if (result.isSessionFinished())
                    {
                        handleSessionFinished(message);
                    }
                    else
                    {
                        DialogHelper.showMessage(EFaturaAyarlariActivity.this, message);
                    }
                }
            }
            catch (Exception ex)
            {
                showGenericError();
            }
        }
    };
    /**
     * After a successful PUT, the toggle follows the result flag. The keyboard is hidden only when
     * the service reports the change took effect.
     */
    public ResponseCallback updateCallback = new ResponseCallback()
    {

        @Override
        public void onResponse(String response)
        {
            String message;
            try
            {
                ServiceResult result = jsonParser.fromJson(response, ServiceResult.class);
                if (result.isSuccessFull())
                {
                    message = result.getMessage() + " " + getString(R.string.EFATURA_success_message);
                    DialogHelper.showMessage(EFaturaAyarlariActivity.this, message);
                    statusButton.setSelected(result.getResult());
                    if (result.getResult())
                    {
                        hideKeyboard();
                    }
                }
                else
                {
                    message = result.isSessionFinished()
                        ? result.getMessage()
                        : result.getMessage();
                    if (result.isSessionFinished())
                    {
                        handleSessionFinished(message);
                    }
                    else
                    {
                        DialogHelper.showMessage(EFaturaAyarlariActivity.this, message);
                    }
                }
            }
            catch (Exception ex)
            {
                showGenericError();
            }
        }
    };
    /**
     * Changing only the e-mail leaves the toggle untouched. The success dialog shows a fixed local
     * string instead of the server message.
     */
    public ResponseCallback emailUpdateCallback = response -> {
        try
        {
            ServiceResult result = jsonParser.fromJson(response, ServiceResult.class);
            if (result.isSuccessFull())
            {
                if (result.getResult())
                {
                    hideKeyboard();
                }
                DialogHelper.showMessage(EFaturaAyarlariActivity.this, getString(R.string.ebill_email_updated_result));
            }
            else
            {
                if (result.isSessionFinished())
                {
                    String message = result.getMessage();
                    handleSessionFinished(message);
                }
                else
                {
                    String message = result.getMessage();
                    DialogHelper.showMessage(EFaturaAyarlariActivity.this, message);
                }
            }
        }
        catch (Exception ex)
        {
            showGenericError();
        }
    };
    /**
     * The progress bar is hidden before parsing, so it disappears even when the response is
     * malformed.
     */
    public ResponseCallback loadCallback = new ResponseCallback()
    {

        @Override
        public void onResponse(String response)
        {
            progressBar.setVisibility(View.GONE);
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                // "9999" is treated as the success code here. Only then does the toggle become
                // visible, so any other code keeps the user from changing the status.
                if (jsonObject.getString("errorCode").equals("9999"))
                {
                    statusButton.setVisibility(View.VISIBLE);
                    statusButton.setSelected(jsonObject.getBoolean("status"));

                    // An empty e-mail from the server keeps whatever the field already holds.
                    if (!jsonObject.getString("email").isEmpty())
                    {
                        emailField.setText(jsonObject.getString("email"));
                    }
                }
                else if (jsonObject.getString("errorCode").equals("7777") || jsonObject.getString("errorCode").equals("7788"))
                {
                    String errorMessage = jsonObject.getString("errorMessage");
                    handleSessionFinished(errorMessage);
                }
            }
            catch (Exception e)
            {
                // a malformed response leaves the settings hidden
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.settings));
        setContentView(R.layout.ayarlar_efatura_ayarlari);
        emailField = (EditText) findViewById(R.id.et_ayarlar_efatura_ayarlari);
        FrameLayout confirmEmailButton = (FrameLayout) findViewById(R.id.layout_ayarlar_efatura_ayarlari);
        confirmEmailButton.setOnClickListener(confirmEmailClickListener);
        // initViews must run before loadSettings, because loadSettings uses progressBar and
        // loadCallback uses statusButton and emailField.
        initViews();
        loadSettings();
    }

    public final void initViews()
    {
        View v = findViewById(R.id.view_efatura_ayarlari);
        infoButton = (ImageButton) v.findViewById(R.id.ibtn_ayarlar_info);
        statusButton = (ImageButton) v.findViewById(R.id.ibtn_settings_status);
        progressBar = (ProgressBar) v.findViewById(R.id.pb_settings_status);
        statusButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        infoButton.setOnClickListener(infoClickListener);
        statusButton.setOnTouchListener(statusTouchListener);

    }

    /**
     * Returns true only for a non-empty e-mail that passes MessageUtils.isValidEmail. On failure
     * it shows the matching message and returns false.
     */
    public final boolean validateEmail()
    {
        String msg = "";
        String email = emailField.getText().toString();
        if (TextUtils.isEmpty(email))
        {
            msg = MessageUtils.getMessage(getApplicationContext(),
                                          R.string.EFaturaIslemleri_EmailBos,
                                          "2297");
        }
        else if (!MessageUtils.isValidEmail(email))
        {
            msg = MessageUtils.getMessage(getApplicationContext(),
                                          R.string.EFaturaIslemleri_HataliEmail,
                                          "2296");
        }
        // An empty msg means neither check produced an error.
        if (msg.length() == 0)
        {
            return true;
        }
        else
        {
            DialogHelper.showMessage(EFaturaAyarlariActivity.this, msg);
            return false;
        }
    }

    /**
     * No e-mail is sent; the DELETE targets the same e-fatura path as load and update.
     */
    public void deleteEFatura()
    {
        HttpRequest request = new HttpRequest(EFaturaAyarlariActivity.this, deleteCallback);
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        // The URL is the base, then the service path, the subscriber number and the e-fatura path.
        // Load, update and delete all share this URL and differ only by HTTP method.
        request.setUrl(RequestParams.BASE_URL + RequestParams.SERVICE_PATH + msisdn + RequestParams.EFATURA_PATH);
        request.setParams(RequestParams.createParams(EFaturaAyarlariActivity.this, msisdn, userToken));
        request.setMethod(HttpRequest.Method.DELETE);
        request.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        request.setShowLoading(true);
        // The request is executed with an empty Integer array for its varargs.
        request.executeRequest(new Integer[0]);

    }

    /**
     * Validation runs before any request, so an invalid e-mail shows a dialog and sends nothing.
     */
    public void updateEFatura()
    {
        if (validateEmail())
        {
            HttpRequest request = new HttpRequest(EFaturaAyarlariActivity.this, updateCallback);
            String msisdn = User.getInstance().getCustomerBean().getMsisdn();
            String userToken = User.getInstance().getUserToken();
            request.setUrl(RequestParams.BASE_URL + RequestParams.SERVICE_PATH + msisdn + RequestParams.EFATURA_PATH);
            request.setParams(RequestParams.createEmailParams(EFaturaAyarlariActivity.this, msisdn, userToken, emailField.getText().toString()));
            request.setMethod(HttpRequest.Method.PUT);
            request.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
            request.setShowLoading(true);
            request.executeRequest(new Integer[0]);
        }
    }

    public void submitEmail()
    {
        if (validateEmail())
        {
            HttpRequest request = new HttpRequest(EFaturaAyarlariActivity.this, emailUpdateCallback);
            String msisdn = User.getInstance().getCustomerBean().getMsisdn();
            String userToken = User.getInstance().getUserToken();
            // This uses the e-mail path rather than the e-fatura path, and sends the new address
            // with GET.
            request.setUrl(RequestParams.BASE_URL + RequestParams.SERVICE_PATH + msisdn + RequestParams.EMAIL_PATH);
            request.setParams(RequestParams.createEmailParams(EFaturaAyarlariActivity.this, msisdn, userToken, emailField.getText().toString()));

            request.setMethod(HttpRequest.Method.GET);
            request.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
            request.setShowLoading(true);
            request.executeRequest(new Integer[0]);
        }
    }

    /**
     * Which action is confirmed depends on the current toggle: an active e-fatura asks to cancel
     * the service, an inactive one asks to enable it.
     */
    public void confirmToggle()
    {
        String confirmationMessage;
        if (statusButton.isSelected())
        {
            confirmationMessage = "\"E-Fatura\" "
                + MessageUtils.getMessage(getApplicationContext(), R.string.XXXServisIptalOnay, "2206");
            pendingAction = "delete";
        }
        else
        {
            confirmationMessage =
                MessageUtils.getMessage(getApplicationContext(), R.string.EFATURA_confirmation_message, "214003");
            pendingAction = "update";
        }

        DialogHelper.showConfirm(EFaturaAyarlariActivity.this, null, confirmationMessage, true,
                       getString(R.string.Onayla), getString(R.string.Iptal), confirmActionHandler, null);
    }

    /**
     * Even while e-fatura is active, pendingAction becomes "update". confirmToggleHandler, not
     * confirmActionHandler, then decides between submitEmail and updateEFatura.
     */
    public void confirmEmailChange()
    {
        String confirmationMessage;
        if (statusButton.isSelected())
        {
            confirmationMessage = MessageUtils.getMessage(getApplicationContext(),
                                                          R.string.EmailDegistirOnay,
                                                          "2204");
        }
        else
        {
            confirmationMessage = MessageUtils
                .getMessage(getApplicationContext(), R.string.EFATURA_confirmation_message, "214003");
        }

        pendingAction = "update";
        DialogHelper.showConfirm(EFaturaAyarlariActivity.this,
                       null,
                       confirmationMessage,
                       true,
                       getString(R.string.Onayla),
                       getString(R.string.Iptal),
                       confirmToggleHandler,
                       null);

    }

    /**
     * Loads quietly, showing only the inline progress bar and not the blocking loading dialog.
     */
    public void loadSettings()
    {
        progressBar.setVisibility(View.VISIBLE);
        HttpRequest request = new HttpRequest(EFaturaAyarlariActivity.this, loadCallback);
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        request.setUrl(RequestParams.BASE_URL + RequestParams.SERVICE_PATH + msisdn + RequestParams.EFATURA_PATH);
        request.setParams(RequestParams.createParams(EFaturaAyarlariActivity.this, msisdn, userToken));
        request.setMethod(HttpRequest.Method.GET);
        request.setShowLoading(false);
        request.executeRequest(new Integer[0]);
    }

    @Override
    public void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focusedView = getWindow().getCurrentFocus();
        // With no focused view there is no window token to close the keyboard from, so nothing is
        // done.
        if (focusedView != null)
        {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

}
