package com.tt.ohm.guvenlik;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.MessageDialog;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.TextChangeListener;

/**
 * Screen for changing the user code. The header button sends the request, and it is enabled only
 * while canSubmit() holds.
 */
public class KullaniciKoduDegistirFragment extends BaseFragment {

    //1. Degisken Tanimlari**************************************************************************

    public EditText oldUserCodeEdit;
    public EditText newUserCodeEdit;
    public EditText newUserCodeRepeatEdit;

    public MenuPageActivity menuActivity;

    public View.OnClickListener acceptClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // When the form is valid the request is sent. Otherwise only the first failing check
            // is reported, in the same order canSubmit() tests them.
            if (canSubmit()) {
                sendChangeRequest();

            } else if (!InputValidator.isValidUserCode(oldUserCodeEdit, true)) {
                showMessage("Eski Kullanıcı Kodu; 6-65 uzunluğunda rakam, harf ya da + - _ . @ karakterlerinden oluşmalıdır, ıİğĞşŞöÖçÇüÜ harflerini içermemelidir.", MessageDialog.TYPE_INFO);

            } else if (!InputValidator.isValidUserCode(newUserCodeEdit, true)) {
                showMessage("Yeni Kullanıcı Kodu; 6-65 uzunluğunda rakam, harf ya da + - _ . @ karakterlerinden oluşmalıdır, ıİğĞşŞöÖçÇüÜ harflerini içermemelidir.", MessageDialog.TYPE_INFO);

            } else if (!InputValidator.isValidUserCode(newUserCodeRepeatEdit, true)) {
                showMessage("Yeni Kullanıcı Kodu (Tekrar); 6-65 uzunluğunda rakam, harf ya da + - _ . @ karakterlerinden oluşmalıdır, ıİğĞşŞöÖçÇüÜ harflerini içermemelidir.", MessageDialog.TYPE_INFO);

            } else if (getOldUserCode().equals(getNewUserCode())) {
                showMessage(activity.getString(R.string.ERRMSG_COMPARE_ESKIYENI_USERCODE), MessageDialog.TYPE_INFO);

            } else if (!getNewUserCode().equals(getNewUserCodeRepeat())) {
                showMessage(activity.getString(R.string.ERRMSG_COMPARE_YENIYENITEKRAR_USERCODE), MessageDialog.TYPE_INFO);

            } else {
                // Reached only when every individual check passes yet canSubmit() was false, so a
                // generic rule message is shown.
                showMessage("Kullanıcı Kodu; 6-65 uzunluğunda rakam, harf ya da + - _ . @ karakterlerinden oluşmalıdır, ıİğĞşŞöÖçÇüÜ harflerini içermemelidir.", MessageDialog.TYPE_INFO);
            }
        }
    };

    /**
     * Handles the server reply. A null response is dropped without any dialog. Parse errors or
     * missing keys fall through to the generic error dialog.
     */
    public ResponseCallback changeResponseCallback = new ResponseCallback() {

        @Override
        public void onResponse(String response) {

            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getBoolean("success")) {
                        // The in-memory account is updated only after the server reports success,
                        // using the text still in the new-code field.
                        AveaOIMApplication.getSelectedAccount().setUsername(getNewUserCode());
                        showMessage(jsonObject.getJSONObject("data").getString("description"), MessageDialog.TYPE_INFO, messageHandler);

                        // The stored login is rewritten only when a user code was saved before, so
                        // nothing is newly persisted for users who never saved one.
                        if (!TextUtils.isEmpty(activity.preferences.getUserName())) {
                            activity.preferences.setUserCode(getNewUserCode());
                        }

                    } else {
                        showError(jsonObject.getJSONObject("data").getString("description"));
                    }

                } catch (Exception e) {
                    DialogUtils.showDialog("", menuActivity, DialogUtils.ERROR, backHandler);
                }
            }
        }
    };

    /**
     * Runs after the success dialog is dismissed and returns the user to the home page.
     */
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            menuActivity.finish();
        }
    };

    //2. Temel Yasam Döngüsü*************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menuActivity = (MenuPageActivity) getActivity();

        View v = inflater.inflate(R.layout.guvenlik_kullanicikodudegistirme, container, false);

        // The current code is lower-cased with Locale.ENGLISH so the result does not depend on the
        // device locale, for example the Turkish dotted and dotless i.
        String userCode = AveaOIMApplication.getSelectedAccount().getUsername().toLowerCase(Locale.ENGLISH);

        //Eski Kullanıcı Kodu
        oldUserCodeEdit = (EditText) v.findViewById(R.id.et_eskiKullaniciKodu);
        oldUserCodeEdit.setTypeface(FontProvider.getTypeface(0));
        oldUserCodeEdit.setText(userCode);
        // Each of the three fields re-evaluates the whole form on every edit, because validity
        // depends on comparing the fields with each other.
        oldUserCodeEdit.addTextChangedListener(new TextChangeListener(oldUserCodeEdit) {

            @Override
            public void onTextChanged(EditText view, String txt) {
                if (canSubmit()) {
                    headerButton.setEnabled(true);
                } else {
                    headerButton.setEnabled(false);
                }
            }
        });

        //Yeni Kullanıcı Kodu
        newUserCodeEdit = (EditText) v.findViewById(R.id.et_yeniKullaniciKodu);
        newUserCodeEdit.setTypeface(FontProvider.getTypeface(0));
        newUserCodeEdit.addTextChangedListener(new TextChangeListener(newUserCodeEdit) {

            @Override
            public void onTextChanged(EditText view, String txt) {
                if (canSubmit()) {
                    headerButton.setEnabled(true);

                } else {
                    headerButton.setEnabled(false);
                }
            }
        });

        //Yeni Kullanıcı Kodu Tekrar
        newUserCodeRepeatEdit = (EditText) v.findViewById(R.id.et_yeniKullaniciKoduTekrar);
        newUserCodeRepeatEdit.setTypeface(FontProvider.getTypeface(0));
        newUserCodeRepeatEdit.addTextChangedListener(new TextChangeListener(newUserCodeRepeatEdit) {

            @Override
            public void onTextChanged(EditText view, String txt) {
                if (canSubmit()) {
                    headerButton.setEnabled(true);

                } else {
                    headerButton.setEnabled(false);
                }
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuKullaniciKoduDegistir");
    }

    //3. Uygulama Metotlari**************************************************************************

    @Override
    public void setupHeader() {
        // Requires a "MenuHeaderName" argument. Without arguments getArguments() returns null and
        // this line throws.
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        headerButton.setVisibility(View.VISIBLE);
        headerButton.setText(R.string.accept);
        headerButton.setOnClickListener(acceptClickListener);
    }

    public final void sendChangeRequest() {
        HttpRequest httpRequest = new HttpRequest(menuActivity, changeResponseCallback);
        httpRequest.setParams(RequestParams.forUserCodeChange(getOldUserCode(), getNewUserCode(), getNewUserCodeRepeat()));
        httpRequest.setPath("/rest/kullaniciKoduDegistir");
        // The request cannot be cancelled, so the response callback always runs after a send.
        httpRequest.setCancelable(false);
        httpRequest.start(new Integer[]{0});
    }

    /**
     * Form is valid when all three codes pass validation, the new code differs from the old one,
     * and the repeat matches exactly. The comparisons are case-sensitive.
     */
    public final boolean canSubmit() {
        boolean formValid = true;

        // every validator runs, even after an earlier one has failed
        if (!InputValidator.isValidUserCode(oldUserCodeEdit, true)) {
            formValid = false;
        }

        if (!InputValidator.isValidUserCode(newUserCodeEdit, true)) {
            formValid = false;
        }

        if (!InputValidator.isValidUserCode(newUserCodeRepeatEdit, true)) {
            formValid = false;
        }

        if (getOldUserCode().equals(getNewUserCode())) {
            formValid = false;
        }

        if (!getNewUserCode().equals(getNewUserCodeRepeat())) {
            formValid = false;
        }

        return formValid;
    }

    public String getOldUserCode() {
        return oldUserCodeEdit.getText().toString();
    }

    public String getNewUserCode() {
        return newUserCodeEdit.getText().toString();
    }

    public String getNewUserCodeRepeat() {
        return newUserCodeRepeatEdit.getText().toString();
    }
}
