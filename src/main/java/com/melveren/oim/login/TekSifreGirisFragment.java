/*
 * Runs the one-time-password login screen: LoginTask posts the typed password with the SSO
 * credential from the arguments, and a qualifying response is written to static fields, the
 * session and sessionStore before routeAfterLogin picks the next screen. Routing needs two flags
 * that are set on different paths: readyToProceed comes from the login result and serviceAvailable
 * from connectivityListener, so whichever arrives last triggers navigation. A separate path
 * resends the password through ResendPasswordTask and then blocks the form for three minutes. A
 * Handler-driven countdown shows that block; it is rebuilt from the stored block time on every
 * onResume and stopped in onStop.
 */
package com.melveren.oim.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.login.AboutActivity;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.MenuActivity;

import java.util.Calendar;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ConnectivityMonitor;
import unnamed.DeviceUtils;
import unnamed.DialogUtils;
import unnamed.JsonParser;
import unnamed.LoginRequest;
import unnamed.LoginResponse;
import unnamed.NavigationHost;
import unnamed.PasswordInfo;
import unnamed.ResendResponse;
import unnamed.SessionKeys;
import unnamed.SessionStore;
import unnamed.TimeUtils;

public class TekSifreGirisFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Static, so values set by applyLoginResult outlive this instance and are shared by every
     * instance; routeAfterLogin reads melverenUsername from here.
     */
    public static String melverenUsername;
    public static String loginUsername;
    public static String savedSsoCredential;
    public static String melverenPassword;
    public static String melverenAdslUsername;
    /**
     * Written by teksifreGir and later persisted to sessionStore by saveSessionData.
     */
    public static String enteredPassword;
    public static String adslServiceId;
    public String channel;
    public String ssoCredential;
    public EditText passwordInput;
    public TextView countDownText, zamanlayıcıDescription, giris, sifreAl, yenidenGonder;
    public Handler countDownHandler;
    public Runnable countDownRunnable;
    /**
     * Set true only when a login response carries error code 00 or 0, and cleared by
     * routeAfterLogin as soon as it navigates, so one login triggers at most one navigation.
     */
    public boolean readyToProceed;
    public ProgressDialog progressDialog;
    public boolean rememberMe, ilkDefaSifreBelirleme;
    /**
     * Assigned in LoginTask.onPreExecute; saveSessionData depends on that having run first.
     */
    public SessionStore sessionStore;
    public String deviceId;
    /**
     * Starts false and changes only in connectivityListener; routeAfterLogin does nothing while it
     * is false.
     */
    public boolean serviceAvailable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reads the keys written by open(); getArguments() must be non-null, so the fragment has
        // to be created with such a bundle.
        ssoCredential = getArguments().getString("sso_cre");
        rememberMe = getArguments().getBoolean("sso_rm", false);
        ilkDefaSifreBelirleme = getArguments().getBoolean("sso_hs", false);

        return inflater.inflate(R.layout.fragment_tek_sifre_giris, container, false);
    }

    @Override public void onStart()
    {
        super.onStart();
        // Paired with removeListener in onStop, so the listener only reacts while the fragment is
        // started.
        ConnectivityMonitor.getInstance().addListener(connectivityListener);
    }

    @Override public void onResume()
    {
        super.onResume();
        // Rebuilds the countdown from the stored block time each time the screen returns; with
        // false, an absent or expired block also clears stored login and password data through
        // resetPasswordViews.
        zamanlayıcıAyarla(false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        passwordInput = (EditText) view.findViewById(R.id.etTekSifre);
        zamanlayıcıDescription = (TextView) view.findViewById(R.id.tvCountDownDescription);
        countDownText = (TextView) view.findViewById(R.id.tvCountDownForSSO);
        giris = (TextView) view.findViewById(R.id.bGirisYap);
        giris.setOnClickListener(this);
        sifreAl = (TextView) view.findViewById(R.id.bSifreAl);
        sifreAl.setOnClickListener(this);
        yenidenGonder = (TextView) view.findViewById(R.id.bYenidenGonder);
        yenidenGonder.setOnClickListener(this);
        view.findViewById(R.id.ivAbout).setOnClickListener(this);

        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Done on the keyboard acts like pressing the login button; returning false leaves
                // the default editor handling in place.
                if(actionId == EditorInfo.IME_ACTION_DONE && giris != null)
                    giris.performClick();
                return false;
            }
        });
    }

    @Override public void onStop()
    {
        // Stops the countdown when the fragment stops, so the runnable does not keep reposting
        // itself.
        zamanlayıcıDurdur();
        ConnectivityMonitor.getInstance().removeListener(connectivityListener);
        super.onStop();
    }

    public ConnectivityMonitor.Listener connectivityListener = new ConnectivityMonitor.Listener()
    {
        @Override public void onConnectivityChanged(boolean connected)
        {
            // A reconnection retries routing, which does nothing unless a login has already
            // qualified; losing the connection shows a dialog that closes the activity.
            TekSifreGirisFragment.this.serviceAvailable = connected;
            if(connected)
                TekSifreGirisFragment.this.routeAfterLogin();
            else
                showTechnicalFault();
        }
    };

    public static void open(NavigationHost navigator, String ssoCredential, boolean rememberMe, boolean ilkDefaSifreBelirleme)
    {
        Bundle bundle = new Bundle();
        bundle.putString("sso_cre", ssoCredential);
        bundle.putBoolean("sso_rm", rememberMe);
        bundle.putBoolean("sso_hs", ilkDefaSifreBelirleme);
        navigator.navigate(5, bundle);
    }

    public final void showTechnicalFault()
    {
        if(getActivity() != null)
        {
            hideProgressDialog();
            // The dialog's button finishes the whole activity, not just this fragment.
            showAlertDialog(getString(R.string.teknik_ariza), (dialog, which) -> getActivity().finish());
        }
    }

    public final void routeAfterLogin()
    {
        // Fragment could have been removed/replaced
        if(!isAdded())
            return;

        // Waits until both the login succeeded and the connection is available
        if(!readyToProceed || !serviceAvailable)
            return;
        // Clearing the flag first means a later connectivity callback cannot navigate a second
        // time for the same login.
        readyToProceed = false;

        // After a qualifying response the progress dialog from LoginTask stays up, and it is
        // closed only here, once navigation is about to happen.
        hideProgressDialog();
        if(!TextUtils.isEmpty(melverenUsername))
        {
            if(LoginFragment.differentUserLogin)
            {
                openImageLoginFragment();
            }
            else if(!session.isSsoSetupDone())
            {
                // Any stored LOGIN_STATE other than 0 or 6 goes straight to MenuActivity and
                // finishes this activity; 0 and 6 fall through to openImageLoginFragment.
                if(session.getIntValue(SessionKeys.LOGIN_STATE) != 0 && session.getIntValue(SessionKeys.LOGIN_STATE) != 6)
                {
                    prepareForMenu();

                    Intent intent = new Intent(activity, MenuActivity.class);
                    intent.putExtra("menu", -1);
                    startActivity(intent);
                    activity.finish();
                }
                else
                {
                    openImageLoginFragment();
                }
            }
            else
            {  // Go to ID_SELECT
                openIdSelectionFragment();
            }
        }
        else
        { // melveren username is empty
            // With no melveren username, the credential, rememberMe and the LoginResponse.current
            // stored by applyLoginResult go to the account-selection screen.
            TekSifreDefaultUserSecFragment.navigateToAccountSelection(navigator, ssoCredential, rememberMe, LoginResponse.current);
        }
    }

    /**
     * Navigate to resim login
     */
    public void openImageLoginFragment()
    {
        ResimliLoginTeklifFragment fragment = new ResimliLoginTeklifFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replaces whatever fragment sits in this fragment's container and keeps this one on the
        // back stack, so Back returns here.
        transaction.replace(getId(), fragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    /**
     * Open resim dogrulama
     */
    public void openIdSelectionFragment()
    {
        Bundle b = new Bundle();
        b.putBoolean("FROM_LOGIN", true);

        Fragment fragment = new ResimIdSecFragment();
        fragment.setArguments(b);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(getId(), fragment);
        transaction.addToBackStack((String) null);
        // commitAllowingStateLoss lets the transaction go through after the activity has saved its
        // state, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    public final void zamanlayıcıAyarla(boolean updateDialog)
    {
        Calendar now = Calendar.getInstance();

        JsonParser parser = new JsonParser();
        PasswordInfo passwordInfo = parser.parse(session.getPasswordInfoJson(), PasswordInfo.class);
        // Only a stored password record for this same SSO credential can carry a block; otherwise
        // the views are reset as if nothing were pending.
        if(passwordInfo == null || !ssoCredential.equals(passwordInfo.getSsoCredential()))
        {
            resetPasswordViews(updateDialog);
            return;
        }

        long blockedUntil = session.getBlockedUntil();
        // While blocked, both password buttons are hidden, so neither a new request nor a resend
        // can start before the countdown ends.
        if(blockedUntil > now.getTimeInMillis())
        {
            zamanlayıcıDescription.setVisibility(View.VISIBLE);
            countDownText.setVisibility(View.VISIBLE);
            sifreAl.setVisibility(View.GONE);
            yenidenGonder.setVisibility(View.GONE);

            countDownHandler = new Handler();
            countDownRunnable = new Runnable()
            {
                public void run()
                {
                    Calendar now = Calendar.getInstance();

                    // The block time is re-read on every tick; a block set to now plus 3 minutes
                    // gives about 180000 ms on the first tick and about 1000 less on each tick
                    // after.
                    long deltaMs = session.getBlockedUntil() - now.getTimeInMillis();

                    // Once the block has passed, the countdown stops and zamanlayıcıAyarla(true)
                    // runs again; because the block now lies in the past, resetPasswordViews(true)
                    // shows the resend button without clearing stored data. A delta of exactly 0
                    // still shows one more tick.
                    if(deltaMs < 0)
                    {
                        zamanlayıcıDurdur();
                        zamanlayıcıAyarla(true);
                    }
                    else
                    {
                        String[] countDown = TimeUtils.formatCountdown(deltaMs);
                        String countDownStr = getString(R.string.TEK_SIFRE_GIRIS_countdown, countDown[0], countDown[1]);
                        countDownText.setText(countDownStr);
                        // Reposts itself every second; only zamanlayıcıDurdur or the expiry branch
                        // ends the chain.
                        countDownHandler.postDelayed(countDownRunnable, 1000L);
                    }
                }
            };
            // Runs the first tick at once, so the countdown text appears without a one-second
            // delay.
            countDownHandler.post(countDownRunnable);
        }
        else
            resetPasswordViews(updateDialog);
    }

    public final void zamanlayıcıDurdur()
    {
        // Returns without action when no countdown has ever been scheduled.
        if(countDownHandler == null || countDownRunnable == null)
            return;
        countDownHandler.removeCallbacks(countDownRunnable);
    }

    @Override public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.bGirisYap:
                teksifreGir();
                break;

            case R.id.bSifreAl:
                TekSifreAlFragment.navigateToCodeEntry(navigator, ssoCredential, ilkDefaSifreBelirleme);
                break;

            case R.id.bYenidenGonder:
                yenidenSifreyiGonder();
                break;

            case R.id.ivAbout:
                Intent aboutIntent = new Intent(getContext(), AboutActivity.class);
                aboutIntent.putExtra("channel", "İnternet");
                startActivity(aboutIntent);
                break;
        }
    }

    /**
     * Resets the countdown and password views
     *
     * @param updateDialog true shows the resend button, false clears the stored data and shows the get password button
     */
    public final void resetPasswordViews(boolean updateDialog)
    {
        zamanlayıcıDescription.setVisibility(View.GONE);
        // INVISIBLE keeps the countdown's space in the layout, while the description is removed
        // with GONE.
        countDownText.setVisibility(View.INVISIBLE);

        // may be null once the view is gone
        if(passwordInput != null)
        {
            passwordInput.setText("");
        }

        if(updateDialog)
        {
            sifreAl.setVisibility(View.GONE);
            yenidenGonder.setVisibility(View.VISIBLE);
        }
        else
        {
            // This branch wipes stored login and password data, so the next password request
            // starts fresh; the resend branch keeps that data because yenidenSifreyiGonder reads
            // it.
            session.clearLoginData();
            session.clearPasswordData();
            sifreAl.setVisibility(View.VISIBLE);
            yenidenGonder.setVisibility(View.GONE);
        }
    }

    public final void yenidenSifreyiGonder()
    {
        JsonParser parser = new JsonParser();
        // Reuses the password record saved in the session; when nothing is stored, the click does
        // nothing.
        PasswordInfo requestToResend = parser.parse(session.getPasswordInfoJson(), PasswordInfo.class);
        if(requestToResend != null)
            new ResendPasswordTask(requestToResend).execute();
    }

    public final void teksifreGir()
    {
        channel = activity.getResources().getString(R.string.channel);
        // Trimmed, so input of only spaces counts as empty below.
        enteredPassword = passwordInput.getText().toString().trim();
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                              Settings.Secure.ANDROID_ID);
        // The ANDROID_ID is saved before the empty check, so it is stored even when the input is
        // rejected.
        session.saveDeviceId(deviceId);
        if(TextUtils.isEmpty(enteredPassword))
        {
            showAlert(getString(R.string.TEK_SIFRE_GIRIS_bos_tek_sifre));
            return;
        }

        // The request carries DeviceUtils.getDeviceId, not the ANDROID_ID read above; that
        // ANDROID_ID later reaches sessionStore through saveSessionData.
        String dId = DeviceUtils.getDeviceId(activity);
        LoginRequest requestObject = new LoginRequest(channel, ssoCredential, enteredPassword, dId, 1);

        new LoginTask().execute(requestObject.toJson());
    }

    public final void showProgressDialog()
    {
        // Created once and reused across logins; the user cannot cancel it, so only
        // hideProgressDialog closes it.
        if(progressDialog == null)
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("İşleminiz Yapılıyor...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public final void hideProgressDialog()
    {
        // Checks isShowing, so calling this when nothing is displayed does nothing.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showUpdateDialog(String message)
    {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setTitle(getString(R.string.ttoim));
        builder1.setMessage(message);
        // The dialog is non-cancelable and has only the positive button, so the user can leave it
        // only through the store link.
        builder1.setCancelable(false);

        builder1.setPositiveButton("Güncelle",new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog,int id)
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                startActivity(i);
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
    public class LoginTask extends AsyncTask<JSONObject,Void,JSONObject>
    {
        @Override
        public JSONObject doInBackground(JSONObject... params)
        {
            // Runs off the main thread; a null result is treated below as a generic error.
            return ApiClient.post(ApiClient.LOGIN_ENDPOINT,params[0]);
        }

        @Override public void onPreExecute()
        {
            showProgressDialog();
            // sessionStore is obtained here on the main thread, before saveSessionData may need
            // it.
            sessionStore = SessionStore.get(activity);
        }

        @Override public void onPostExecute(JSONObject responseObject)
        {
            // The progress dialog is closed even when the fragment is gone; dismiss can throw
            // IllegalArgumentException once its window is detached, and that exception is ignored.
            if(!isAdded()) // Fragment could have been removed/replaced
            {
                try
                {
                    hideProgressDialog();
                }
                catch(IllegalArgumentException ignored)
                {
                    // The window may already be gone with its activity.
                }
                return;
            }

            if(responseObject == null)
            {
                showErrorMessage(defaultErrorMessage);
                return;
            }

            JsonParser parser = new JsonParser();
            // Reset for each response, so only the qualifying branch below leaves it true; that
            // flag decides whether the progress dialog stays up at the end.
            readyToProceed = false;
            LoginResponse response = parser.parse(responseObject.toString(),LoginResponse.class);
            String  code = response.resultCode;
            if(response.hasErrorStatus() || response.hasPendingStatus())
            {
                // Error code "00" or "0" is the only branch that stores the result and goes on to
                // routing.
                if("00".equals(response.result.errorCode) || "0".equals(response.result.errorCode))
                {
                    readyToProceed = true;
                    applyLoginResult(response);

                    storeLoginData();

                    finishLoginSetup();
                    if(!TextUtils.isEmpty(melverenUsername))
                    {
                        // For differentUserLogin, LOGIN_STATE is reset to 0 and the credential is
                        // remembered if requested; otherwise the response is copied into
                        // sessionStore and the session's login and password data are cleared.
                        if(LoginFragment.differentUserLogin)
                        {
                            session.setIntValue(SessionKeys.LOGIN_STATE, 0);
                            if(rememberMe)
                                session.rememberSsoCredential(ssoCredential);
                        }
                        else
                        {
                            saveSessionData(response);
                            session.clearLoginData();
                            session.clearPasswordData();
                        }
                        routeAfterLogin();
                    }
                    else
                        routeAfterLogin();
                }
                else
                {
                    // Integer.parseInt turns codes such as "01" into 1 and "20" into 20, which
                    // getErrorMessage then matches; the password field is cleared for a retry.
                    String errorMessage = getErrorMessage(Integer.parseInt(response.result.errorCode));
                    DialogUtils.showDialog(activity,null,errorMessage,false,activity.getString(R.string.TEK_SIFRE_GIRIS_yeniden_dene),null);
                    passwordInput.setText("");
                }
            }
            else if("400".equals(code) || "426".equals(code))
            {
                String message = response.message;
                // Code 426 shows the update dialog and 400 shows a plain alert, both with the
                // server message.
                if("426".equals(code))
                    showUpdateDialog(message);
                else
                    showAlert(message);
            }
            else if("999".equals(code))
            {
                showTechnicalErrorMessage();
            }
            else if("-1000".equals(code))
            {
                String message = response.message;
                showAlert(message);
            }
            else
            {
                String message = response.message;
                showErrorMessage(message);
            }

            // When readyToProceed is true, the dialog is left for routeAfterLogin to close, and
            // that call may wait for connectivity.
            if(!readyToProceed)
                hideProgressDialog();
        }
    }

    public final void applyLoginResult(LoginResponse response)
    {
        // Kept in a static so routeAfterLogin can pass it to account selection after this method
        // returns.
        LoginResponse.current = response;

        final LoginResponse.Account account = response.result.account;
        melverenUsername = account.melverenUsername;
        loginUsername = response.username;
        melverenPassword = account.melverenPassword;
        melverenAdslUsername = account.adslUsername;
        adslServiceId = account.adslServiceId;
        savedSsoCredential = ssoCredential;

        session.setLoginUsername(loginUsername);
        session.setMelverenUsername(melverenUsername);
        session.setMelverenPassword(melverenPassword);
        session.setAdslUsername(melverenAdslUsername);
        session.setAdslServiceId(adslServiceId);
        session.setRememberMe(rememberMe);
        session.setSsoCredential(ssoCredential);

        try
        {
            // Any exception while reading or storing the remember flag falls back to storing
            // false.
            AveaOIMApplication.getPreferences().setRememberFlag(account.rememberFlag);
        }
        catch (Exception ex)
        {
            AveaOIMApplication.getPreferences().setRememberFlag(false);
        }
    }

    public final void saveSessionData(LoginResponse response)
    {
        // Copies the response and this login's inputs into sessionStore, including the entered
        // password and the ANDROID_ID from teksifreGir.
        sessionStore.setUsername(response.username);
        sessionStore.setMelverenUsername(response.result.account.melverenUsername);
        sessionStore.setMelverenPassword(response.result.account.melverenPassword);
        sessionStore.setAdslUsername(response.result.account.adslUsername);
        sessionStore.setAdslServiceId(response.result.account.adslServiceId);
        sessionStore.setRememberMe(rememberMe);
        sessionStore.setDeviceId(deviceId);
        sessionStore.setSsoCredential(ssoCredential);
        sessionStore.setPassword(enteredPassword);
    }

    public String getErrorMessage(int statusCode)
    {
        // 01 and 02 are octal literals equal to 1 and 2; a code without a case, for example 50,
        // gets defaultErrorMessage.
        switch(statusCode)
        {
            case 01:
                return "Kullanıcı bilgileri ldap’tan çekildi, fakat melveren adsl şifresi, melveren adsl kullanıcı adı hatalı olduğundan veya ilgili web servisi cevap vermediğinden dolayı çekilemedi";
            case 02:
                return "Kullanıcı bilgileri ldap’tan çekildi, fakat melveren adsl şifresi, melveren adsl kullanıcı adı tanımlanmamış olduğundan çekilemedi";
            case 10:
                return "Zorunlu alan/lar boş veya geçersiz değer içeriyor";
            case 20:
                return "Giriş bilgilerinizi kontrol ederek tekrar deneyiniz.";
            case 30:
                return "Belirttiğiniz hesap pasif durumdadır";
            case 40:
                return "Belirttiğiniz hesap kilitli";
            case 99:
                return "Sistemsel hata";
        }
        return defaultErrorMessage;
    }

    public class ResendPasswordTask extends AsyncTask<JSONObject,Void,JSONObject>
    {
        /**
         * Separate from the fragment's progressDialog, so showProgressDialog and
         * hideProgressDialog never touch this one.
         */
        public ProgressDialog progressDialog;
        public PasswordInfo request;

        public ResendPasswordTask(PasswordInfo request)
        {
            this.request = request;
        }

        @Override
        public JSONObject doInBackground(JSONObject... params)
        {
            // Posts the stored password record itself; the arguments passed to execute() are
            // ignored.
            return ApiClient.post(ApiClient.RESEND_PASSWORD_ENDPOINT,request.toJson());
        }

        @Override
        public void onPreExecute()
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("İşleminiz Yapılıyor..");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override public void onPostExecute(JSONObject responseObject)
        {
            if(!isAdded()) // Fragment could have been removed/replaced
                return;
            progressDialog.dismiss();

            if(responseObject == null)
            {
                showErrorMessage(defaultErrorMessage);
                return;
            }

            JsonParser parser = new JsonParser();
            final ResendResponse response = parser.parse(responseObject.toString(),ResendResponse.class);
            final String message = response.message;

            if(response.isSuccess())
            { // Start timer
                // The block starts in the Handler passed to DialogUtils, not when the response
                // arrives.
                DialogUtils.showDialog(activity,null,message,false,"Tamam",new android.os.Handler()
                {
                    @Override public void handleMessage(Message msg)
                    {
                        super.handleMessage(msg);
                        // Blocks for 3 minutes from the moment the message is handled; for example
                        // 10:00 gives a blockedUntil of 10:03. The resend data is then saved and
                        // zamanlayıcıAyarla(false) starts the countdown.
                        Calendar blocked = Calendar.getInstance();
                        blocked.add(Calendar.MINUTE,3);
                        session.setBlockedUntil(blocked.getTimeInMillis());
                        getOuterFragment().session.setResendData(request.toJson().toString());

                        zamanlayıcıAyarla(false);
                    }
                });
            }
            else
            {
                // On failure, stored login and password data are cleared and the get-password
                // button is shown before the server message appears.
                resetPasswordViews(false);
                showAlert(message);
            }
        }

        /**
         * Gives the anonymous Handler explicit access to the enclosing fragment.
         */
        final TekSifreGirisFragment getOuterFragment()
        {
            return TekSifreGirisFragment.this;
        }
    }
}
