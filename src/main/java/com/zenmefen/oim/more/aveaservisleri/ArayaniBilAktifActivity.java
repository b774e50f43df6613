package com.zenmefen.oim.more.aveaservisleri;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.ayarlar.AyarlarActivity;
import com.zenmefen.oim.models.ArayaniBil;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.DialogHelper;
import unnamed.ErrorMessageResolver;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

/**
 * Screen for viewing and changing the caller-notification settings; the model is fetched on every
 * start and all edits are written into that same model before the update request sends it.
 */
public class ArayaniBilAktifActivity extends BaseMobileActivity {

    /**
     * Null until the first GET response is parsed; every restore method and the checkbox listener
     * dereference it, so they must not run before handleResponse.
     */
    public ArayaniBil arayaniBil = null;
    public CheckBox forwardCheckBox = null;
    public CheckBox emailCondition1CheckBox = null;
    public CheckBox emailCondition2CheckBox = null;
    public CheckBox callNowCallingCheckBox = null;
    public CheckBox callNowCalledCheckBox = null;
    public EditText emailEditText = null;
    public TextView infoText;
    public FrameLayout updateLayout = null;
    public LinearLayout emptyLayout;
    public ScrollView contentScroll;
    public LinearLayout emailLayout = null;
    public TextView unreachableText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setToolbarTitle(getString(R.string.avea_servisleri_arayani_bil));
        setContentView(R.layout.more_arayani_bil_aktif);

        // Only the two outer layouts are looked up here; the rest waits for initViews, which runs
        // only when the service is active.
        emptyLayout = (LinearLayout) findViewById(R.id.arayani_bil_layout_yok);
        contentScroll = (ScrollView) findViewById(R.id.arayani_bil_layout_var);


    }

    /**
     * Listeners are attached before showSettings restores the checks, so each restored
     * setChecked(true) also fires the listener and writes the same value back into the model.
     */
    public final void initViews(){
        emptyLayout.setVisibility(View.GONE);
        contentScroll.setVisibility(View.VISIBLE);

        forwardCheckBox = (CheckBox) findViewById(R.id.cb_arayani_bil_yonlendirme_kosulu);
        forwardCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        emailCondition1CheckBox = (CheckBox) findViewById(R.id.cb_arayani_bil_mail_alma_kosulu_cb1);
        emailCondition1CheckBox.setOnCheckedChangeListener(checkedChangeListener);
        emailCondition2CheckBox = (CheckBox) findViewById(R.id.cb_arayani_bil_mail_alma_kosulu_cb2);
        emailCondition2CheckBox.setOnCheckedChangeListener(checkedChangeListener);
        callNowCallingCheckBox = (CheckBox) findViewById(R.id.cb_arayani_bil_simdi_ara_cb1);
        callNowCallingCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        callNowCalledCheckBox = (CheckBox) findViewById(R.id.cb_arayani_bil_simdi_ara_cb2);
        callNowCalledCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        emailEditText = (EditText) findViewById(R.id.et_arayani_bil_mail_alma_mail);

        infoText = (TextView) findViewById(R.id.tv_more_arayani_bil_aktif_info);
        infoText.setText(ErrorMessageResolver.getString(this, R.string.avea_servisleri_arayani_bil_aktif_info, "2309"));
        updateLayout = (FrameLayout) findViewById(R.id.layout_more_arayani_bil_guncelle);
        updateLayout.setOnClickListener(clickListener);

        emailLayout = (LinearLayout) findViewById(R.id.layout_arayani_bil_mail_alma_mail);

        forwardCheckBox.setText(ErrorMessageResolver.getString(this, R.string.avea_servisleri_arayani_bil_aktif_yonlendirme_kosulu_cb1, "3032"));

        unreachableText = (TextView) findViewById(R.id.tv_arayani_bil_ulasamadiginda);
        unreachableText.setText(ErrorMessageResolver.getString(this, R.string.avea_servisleri_arayani_bil_aktif_yonlendirme_kosulu_cb2, "3033"));

        emailCondition1CheckBox.setText(ErrorMessageResolver.getString(this, R.string.avea_servisleri_arayani_bil_aktif_mail_alma_kosulu_cb1, "3034"));
        emailCondition2CheckBox.setText(ErrorMessageResolver.getString(this, R.string.avea_servisleri_arayani_bil_aktif_mail_alma_kosulu_cb2, "3037"));
        callNowCallingCheckBox.setText(ErrorMessageResolver.getString(this, R.string.avea_servisleri_arayani_bil_aktif_simdi_ara_cb1, "3035"));
        callNowCalledCheckBox.setText(ErrorMessageResolver.getString(this, R.string.avea_servisleri_arayani_bil_aktif_simdi_ara_cb2, "3036"));

    }

    /**
     * Shown both for "N" and for any unknown activation flag, so a missing flag is handled as
     * inactive.
     */
    public final void showEmptyState(){
        emptyLayout.setVisibility(View.VISIBLE);
        Button settingsButton = (Button) findViewById(R.id.btn_arayani_bil_ayarlara_git);
        settingsButton.setOnClickListener(clickListener);
    }

    @Override
    public void onStart() {
        // Fetching in onStart rather than onCreate reloads the settings each time the screen
        // returns to the foreground, including after the settings screen.
        super.onStart();
        fetchSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        super.trackScreen("MobilArayaniBil");
    }

    /**
     * GET of the current settings; the result reaches handleResponse through responseListener.
     */
    public final void fetchSettings() {
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String sourceProgram = User.getInstance().getUserToken();
        HttpRequest ht = new HttpRequest(this, responseListener);
        //@formatter:off
        ht.setUrl(RequestParams.baseUrl + RequestParams.subscriberPath + msisdn + RequestParams.whoCalledPath);
        ht.setParams(RequestParams.whoCalledQueryParams(this, msisdn, sourceProgram));
        ht.setMethod(HttpRequest.Method.GET);
        ht.setShowLoading(true);
        ht.send(new Integer[0]);
        //@formatter:on
    }

    /**
     * Sets each check from its flag, so a value of "N" also clears a box left checked from
     * before.
     */
    public final void restoreCallNowChecks() {
        callNowCalledCheckBox.setChecked(arayaniBil.getCallnowblockforcalled().equals("Y"));
        callNowCallingCheckBox.setChecked(arayaniBil.getCallnowblockforcalling().equals("Y"));
    }

    /**
     * Email type "1" checks the second box and "2" the first; the listener maps them back the same
     * way, so swapping either side alone breaks the round trip.
     */
    public final void restoreEmailState() {
        emailEditText.setText(arayaniBil.getEmail());
        if(arayaniBil.getEmailstatus().equals("N")){
            emailLayout.setVisibility(View.GONE);
            emailCondition1CheckBox.setChecked(false);
            emailCondition2CheckBox.setChecked(false);
        }else if(arayaniBil.getEmailstatus().equals("Y")) {
            emailLayout.setVisibility(View.VISIBLE);
            if(arayaniBil.getEmailtype().equals("1")){
                emailCondition2CheckBox.setChecked(true);
            }else if(arayaniBil.getEmailtype().equals("2")){
                emailCondition1CheckBox.setChecked(true);
            }
        }

    }

    /**
     * Forward, email, then call-now; each step assumes initViews has already bound the views.
     */
    public final void showSettings(){
        restoreForwardCheck();
        restoreEmailState();
        restoreCallNowChecks();
    }

    /**
     * The email is validated only when one of the email options is checked; with none checked,
     * updateEmailStatus has already cleared the field and set type "D", so the request goes out
     * without checking the email.
     */
    public final void sendUpdateRequest() {

        if(updateEmailStatus()){
            if(!validateAndSaveEmail()) {
                return;
            }
        }

        Analytics.getInstance().track("Gs1yp1");

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String sourceProgram = User.getInstance().getUserToken();
        // PUT goes to the same path as the GET and sends the whole edited model.
        HttpRequest ht = new HttpRequest(this, this::handleUpdateResponse);
        //@formatter:off
        ht.setUrl(RequestParams.baseUrl + RequestParams.subscriberPath + msisdn + RequestParams.whoCalledPath);
        ht.setParams(RequestParams.whoCalledUpdateParams(this, msisdn, sourceProgram, arayaniBil));
        ht.setMethod(HttpRequest.Method.PUT);
        ht.setShowLoading(true);
        ht.send(new Integer[0]);
        //@formatter:on
    }

    /**
     * "0" means forwarding is off; any other value counts as on.
     */
    public final void restoreForwardCheck() {
        if(arayaniBil.getCfu().equals("0")){
            forwardCheckBox.setChecked(false);
        }else{
            forwardCheckBox.setChecked(true);
        }
    }

    /**
     * Writes the email into the model only after it passes the pattern; on failure the model keeps
     * its old email and the request is aborted.
     */
    public final boolean validateAndSaveEmail() {
        if (isValidEmail(emailEditText.getText().toString())){
            arayaniBil.setEmail(emailEditText.getText().toString());
        }else{
            DialogHelper.showDialog(this, null, "Geçerli bir mail adresi giriniz.", false, null, null);
            return false;
        }
        return true;
    }

    /**
     * Has side effects on both the model and the field: status becomes "Y" or "N", and the "N"
     * branch also sets type "D" and empties the email box.
     */
    public final boolean updateEmailStatus() {
        if (emailCondition1CheckBox.isChecked() || emailCondition2CheckBox.isChecked()) {
            arayaniBil.setEmailstatus("Y");
        }else{
            arayaniBil.setEmailstatus("N");
            emailEditText.setText("");
            arayaniBil.setEmailtype("D");
            return false;
        }
        return true;
    }

    /**
     * Mirrors each checkbox into the model as soon as it changes, so the model is already current
     * when an update is sent.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    switch (buttonView.getId()){
                        case R.id.cb_arayani_bil_yonlendirme_kosulu:
                            // Turning forwarding on copies the value from getDcf into the cfu
                            // field; turning it off stores "0", the value restoreForwardCheck
                            // reads as off.
                            if (forwardCheckBox.isChecked()) {
                                arayaniBil.setCfu(arayaniBil.getDcf());
                            }else{
                                arayaniBil.setCfu("0");
                            }
                            break;
                        case R.id.cb_arayani_bil_mail_alma_kosulu_cb1:
                            // The two email options exclude each other: checking one unchecks the
                            // other. Unchecking does not reset the type, so clearing both leaves
                            // the last type until updateEmailStatus sets "D".
                            if (emailCondition1CheckBox.isChecked()) {
                                arayaniBil.setEmailtype("2");
                                if(emailLayout.getVisibility() == View.GONE){
                                    emailLayout.setVisibility(View.VISIBLE);
                                }
                                emailCondition2CheckBox.setChecked(false);
                            }
                            break;
                        case R.id.cb_arayani_bil_mail_alma_kosulu_cb2:
                            if (emailCondition2CheckBox.isChecked()) {
                                arayaniBil.setEmailtype("1");
                                if(emailLayout.getVisibility() == View.GONE){
                                    emailLayout.setVisibility(View.VISIBLE);
                                }
                                emailCondition1CheckBox.setChecked(false);
                            }
                            break;
                        case R.id.cb_arayani_bil_simdi_ara_cb1:
                            if (callNowCallingCheckBox.isChecked()) {
                                arayaniBil.setCallnowblockforcalling("Y");
                            }else{
                                arayaniBil.setCallnowblockforcalling("N");
                            }
                            break;
                        case R.id.cb_arayani_bil_simdi_ara_cb2:
                            if (callNowCalledCheckBox.isChecked()) {
                                arayaniBil.setCallnowblockforcalled("Y");
                            }else{
                                arayaniBil.setCallnowblockforcalled("N");
                            }
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * "9999" is success; its dialog gets finishHandler so confirming it runs that handler.
     */
    public final void handleUpdateResponse(String response) {
        try {
            final JSONObject jsonResponse = new JSONObject(response);
            final String errorCode = jsonResponse.getString("errorCode");
            final String errorMessage = jsonResponse.getString("errorMessage");
            if (errorCode.equals("9999")) {
                DialogHelper.showDialog(ArayaniBilAktifActivity.this, null, errorMessage, false, null, finishHandler);
            } else if (errorCode.equals("7777") || errorCode.equals("7788")) {
                handleSessionExpired(errorMessage);
            } else {
                DialogHelper.showError(this, errorMessage);
            }
        } catch (final Exception e) {
            showGenericError();
        }
    }

    public final Pattern emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    public final boolean isValidEmail(String email) {
        Matcher matcher;
        matcher = emailPattern.matcher(email);
        return matcher.matches();
    }

    /**
     * After a successful GET, "Y" builds and fills the form and everything else shows the empty
     * state. A non-success code other than session expiry shows a dialog tied to finishHandler.
     */
    public final void handleResponse(final String response) {
        try {
            // A parse result of null throws in getErrorCode and falls to the general error.
            arayaniBil = jsonParser.fromJson(response, ArayaniBil.class);
            if (arayaniBil.getErrorCode().equals("9999")) {
                if(arayaniBil.getWhoCalledActivated().equals("Y")){
                    initViews();
                    showSettings();
                }else if(arayaniBil.getWhoCalledActivated().equals("N")){
                    showEmptyState();
                }else{
                    showEmptyState();
                }
            } else if (arayaniBil.getErrorCode().equals("7777") || arayaniBil.getErrorCode().equals("7788")) {
                handleSessionExpired(arayaniBil.getErrorMessage());
            } else {
                DialogHelper.showDialog(ArayaniBilAktifActivity.this, null, arayaniBil.getErrorMessage(), false, null, finishHandler);
            }
        } catch (final Exception e) {
            showGenericError();
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int viewId = v.getId();
            if (viewId == R.id.layout_more_arayani_bil_guncelle) {                  /* Action Button Click */
                String message = ErrorMessageResolver.getString(ArayaniBilAktifActivity.this, R.string.Arayanibil_guncelleme, "3045");
                // The update is sent only when the confirm button is pressed; cancelling calls
                // restartHandler instead.
                DialogHelper.showConfirmDialog(ArayaniBilAktifActivity.this, null, message, false,
                    ArayaniBilAktifActivity.this.getString(R.string.Onayla),
                    ArayaniBilAktifActivity.this.getString(R.string.Iptal),
                    ArayaniBilAktifActivity.this.updateHandler, ArayaniBilAktifActivity.this.restartHandler);
            } else if(viewId == R.id.btn_arayani_bil_ayarlara_git){
                startActivity(new Intent(ArayaniBilAktifActivity.this,AyarlarActivity.class));
            }
        }
    };

    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            /*Updates */
            sendUpdateRequest();
        }
    };

    public Handler restartHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // Calls the lifecycle method onRestart directly; it does not go through the system
            // restart, so onStart and its fetch are not triggered.
            onRestart();
        }
    };

    public ResponseCallback responseListener = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            handleResponse(response);
        }
    };
}
