package com.tt.ohm.misafir;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.json.JSONObject;

import unnamed.InputValidator;
import unnamed.DialogUtils;
import unnamed.AppConstants;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.FontProvider;
import unnamed.ResponseCallback;
import unnamed.InputWatcher;

/**
 * Guest screen that looks up an automatic-payment instruction by phone number and captcha, then
 * moves to the create, update or cancel screen depending on the response code.
 */
public class MisafirOtomatikOdemeTalimatFragment extends BaseMisafirFragment {
    public EditTextWithDeleteButton phoneInput;
    public ImageView captchaRefreshButton;
    public EditTextWithDeleteButton captchaInput;
    public ImageView captchaImageView;
    public String phoneNo;
    public String captchaText;


    public View.OnClickListener acceptClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The accept button is also enabled only when the form is complete, but this check
            // runs again here because the click listener can fire regardless of that state.
            if (isFormComplete()) {
                queryInstruction();
            }else {
                StringBuilder msg = new StringBuilder("");
                if ( ! InputValidator.isNotEmpty(phoneInput.getEditText())) {
                    msg.append(context.getString(R.string.evtelno_zorunlu)).append("\n");
                }else  if ( ! InputValidator.isValidPhoneNumber(phoneInput.getEditText(), true)) {
                    msg.append("Lütfen telefon numarasını başında '0' olmadan 10 haneli olarak giriniz.").append("\n");
                }

                // The captcha must be at least 6 characters, matching the rule in isFormComplete;
                // an empty or 5-character entry fails.
                if(captchaInput.getText().toString().length() <= 5){
                    // Focus moves to the captcha only when it is the sole problem, so a phone
                    // error keeps the user on the phone field.
                    if (msg.toString().trim().length() ==0){
                        captchaInput.setFocusable(true);
                        captchaInput.requestFocus();
                    }
                    msg.append(context.getString(R.string.captcha_zorunlu)).append("\n");
                }

                showMessage(msg.toString(), DialogUtils.TYPE_WARNING);
            }

        }
    };


    public void queryInstruction(){

        // Values are kept in fields because the response callback and the dialog handler read
        // phoneNo later.
        phoneNo = phoneInput.getText().toString().trim();
        captchaText = captchaInput.getText().toString().trim();


        HttpRequest httpRequest=new HttpRequest(hostActivity,inquiryCallback);
        httpRequest.setParams(RequestParams.guestInstructionQuery(phoneNo,captchaText));
        httpRequest.setPath("/rest/misafirTalimatSorgula");
        httpRequest.setShowProgress(true);
        httpRequest.setProgressMessage(context.getString(R.string.processing));
        httpRequest.send(new Integer[]{0});
    }

    public ResponseCallback inquiryCallback=new ResponseCallback() {
        @Override
        public void onResponse(String resp) {
            if (resp != null) {
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    boolean success = jsonObject.getBoolean("success");
                    String desc = jsonObject.getString("description");

                    String code=jsonObject.getString("code");
                    // Code "00" opens the create screen; "5C" asks whether to update or cancel the
                    // existing instruction; any other code shows the server description.
                    if(code.equals("00")){
                        Fragment nextFragment = new MisafirOtomatikOdemeTalimatVerFragment();
                        // The same arguments Bundle is extended and passed on, so the next screen
                        // also receives this screen's arguments, such as MenuHeaderName.
                        Bundle bundle = getArguments();
                        bundle.putString("HIZMETNO", phoneNo);
                        // A literal marker is forwarded instead of the typed captcha text; the
                        // cancel screen sends this value back as its captcha parameter.
                        bundle.putString("CAPTCHACODE","rememberCaptcha");
                        nextFragment.setArguments(bundle);
                        hostActivity.replaceFragment(BaseActivity.getContainerId(), nextFragment,true);

                    }else if(code.equals("5C")) {


                        DialogUtils.showChoiceDialog(getString(R.string.misafir_talimat_guncelle_iptalet),
                                hostActivity, DialogUtils.TYPE_UPDATE_CANCEL, actionHandler);

                    } else { //hata var
                        showErrorMessage(desc);
                    }
                }catch (Exception e){
                    //Hata
                    loadCaptcha();
                    showErrorMessage(context.getString(R.string.inaktiftelefonno));
                }
            }else {
                loadCaptcha();
                showErrorMessage(context.getString(R.string.inaktiftelefonno));
            }
        }
    };

    public Handler actionHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            String click_action = b.getString("click_action");

            // Dialog choices are matched by their displayed string resources, so changing those
            // strings changes which branch runs.
            if(click_action!=null) {
                if (click_action.equals(getString(R.string.guncelle_avea))) {

                    //yönlendirme güncelle
                    Fragment nextFragment = new MisafirOtomatikOdemeTalimatGuncelleFragment();
                     Bundle bundle = getArguments();
                    bundle.putString("HIZMETNO", phoneNo);
                    bundle.putString("CAPTCHACODE","rememberCaptcha");
                    nextFragment.setArguments(bundle);
                    hostActivity.replaceFragment(BaseActivity.getContainerId(), nextFragment,true);

                } else if (click_action.equals(getString(R.string.iptalet))) {
                    //yönlendirme iptal

                    Fragment nextFragment = new MisafirOtomatikOdemeTalimatIptalFragment();
                     Bundle bundle = getArguments();
                    bundle.putString("HIZMETNO", phoneNo);
                    bundle.putString("CAPTCHACODE","rememberCaptcha");
                    nextFragment.setArguments(bundle);
                    hostActivity.replaceFragment(BaseActivity.getContainerId(), nextFragment,true);


                }
            }

        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.misafir_otomatik_odeme_talimati, container, false);


        // Marks the host as being in guest mode rather than member mode while this screen is
        // shown.
        hostActivity.memberMode = false;

        try {
            phoneInput = (EditTextWithDeleteButton) view.findViewById(R.id.misafir_otomatikodeme_telefon_no);
            phoneInput.setTypeface(FontProvider.getTypeface(0));

            phoneInput.addTextWatcher(new InputWatcher(phoneInput) {

                @Override
                public void onInputChanged(EditText textView, String data) {
                    // After exactly 10 digits, focus jumps to an empty captcha field and the
                    // keyboard is forced to stay visible.
                    if (data.length() == 10 && captchaInput.getEditText().getText().toString().length() == 0) {
                        if (captchaInput.getEditText().requestFocus()) {
                            hostActivity.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    }

                    String text = data.trim();

                    //Telefon nosunun 0 ile başlamaması
                    if (text.length() == 1 && text.equals("0")){
                        textView.setText("");
                        DialogUtils.showDialog(getString(R.string.telefon_no_sifirla_baslamaz),
                                hostActivity, DialogUtils.TYPE_WARNING, null);
                    }

                    if(isFormComplete()) {

                        actionButton.setEnabled(true);
                    }else {

                        actionButton.setEnabled(false);
                    }
                }
            });

            View captchaView = view.findViewById(R.id.includedCaptchaView);
            captchaView.setVisibility(View.VISIBLE);
            captchaImageView = (ImageView) captchaView.findViewById(R.id.imageViewCaptcha);
            captchaInput = (EditTextWithDeleteButton) captchaView.findViewById(R.id.text_view_uye_captcha_giris);
            captchaInput.setTypeface(FontProvider.getTypeface(0));
            captchaRefreshButton = (ImageView) captchaView.findViewById(R.id.btn_refresh_captcha);

            captchaInput.addTextWatcher(new InputWatcher(captchaInput) {

                @Override
                public void onInputChanged(EditText textView, String data) {
                    if(isFormComplete()) {
                        actionButton.setEnabled(true);
                    }else {
                        actionButton.setEnabled(false);
                    }
                }
            });

        } catch (Exception ex) {
            handleViewError();
        }
        return view;
    }

    @Override
    public void onResume() {
        // A new captcha is requested on every resume, which also clears the captcha field when the
        // image arrives.
        loadCaptcha();
        super.onResume();
    }

    @Override
    public void setupHeader() {
        headerName = getArguments().getString("MenuHeaderName");
        headerView.setText(headerName);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.accept);
        actionButton.setOnClickListener(acceptClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        phoneInput.requestFocus();
        showKeyboard(phoneInput);

    }

    public ResponseCallback captchaCallback=new ResponseCallback() {
        @Override
        public void onResponse(String resp) {
            if (resp != null) {
                // The response body itself is not decoded; the image is read from the captcha file
                // in app storage once any non-null response arrives.
                Bitmap myBitmap = BitmapFactory.decodeFile(hostActivity.getFilesDir() + "/" + AppConstants.CAPTCHA_FILE_NAME);
                captchaImageView.setImageBitmap(myBitmap);
                captchaInput.setText("");
                // The refresh button only starts working after the first captcha has loaded.
                captchaRefreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCaptcha();
                    }
                });
            }
        }
    };

    public void loadCaptcha() {
        HttpRequest httpRequest = new HttpRequest(hostActivity, captchaCallback);
        httpRequest.setParams(RequestParams.captcha());
        httpRequest.setPath("/rest/generateNativeCaptcha");
        httpRequest.setShowProgress(true);
        httpRequest.send(new Integer[]{3});
    }

    /**
     * True only for a valid 10-digit phone number and a captcha of 6 or more characters.
     */
    public final boolean isFormComplete(){

        boolean isPhoneNoCorrect = InputValidator.isValidPhoneNumber(phoneInput.getEditText(), true);

        if(!isPhoneNoCorrect || captchaInput.getText().toString().length() <= 5  ) {
            return false;

        }else{

            return true;
        }

    }
}
