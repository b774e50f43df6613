package com.tt.ohm.guvenlik;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.kampanya.KampanyaActivity;
import com.tt.ohm.login.SelectNumberPageActivity;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import unnamed.DialogUtils;
import unnamed.MessageDialog;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.TextChangeListener;

/**
 * Screen for changing the password. It shows a live strength rating for the new password and sends
 * the change when the form passes.
 */
public class ParolaDegistirFragment extends BaseFragment {

    //1. Degisken Tanimlari**************************************************************************

    public EditTextWithDeleteButton oldPasswordEdit;
    public EditTextWithDeleteButton newPasswordEdit;
    public ImageView strengthIcon;
    public TextView strengthText;
    public EditTextWithDeleteButton newPasswordRepeatEdit;
    public TextView newPasswordDescText;
    public MenuPageActivity menuActivity;

    public View.OnClickListener acceptClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Submission also requires a strength of at least 50, measured on the repeat field.
            // Since the two new fields must match, this equals the new password's strength.
            if (canSubmit() && (calculatePasswordStrength(newPasswordRepeatEdit.getText().toString()) >= 50)) {
                sendChangeRequest();

            } else {
                boolean newPassWrong = false;
                boolean newPassRepeatWrong = false;

                if ((!InputValidator.isValidPasswordLength(newPasswordEdit.getEditText(), true) || !InputValidator.hasNoForbiddenChars(newPasswordEdit.getEditText(), true))) {
                    newPassWrong = true;
                }

                if ((!InputValidator.isValidPasswordLength(newPasswordRepeatEdit.getEditText(), true) || !InputValidator.hasNoForbiddenChars(newPasswordRepeatEdit.getEditText(), true))) {
                    newPassRepeatWrong = true;
                }

                if (!InputValidator.isValidPasswordLength(oldPasswordEdit.getEditText(), true)) {
                    showMessage("Eski Parola alanı 6-20 karakter arasında olmalıdır.", MessageDialog.TYPE_INFO);

                } else if (calculatePasswordStrength(newPasswordRepeatEdit.getText().toString()) <= 49) {
                    showMessage(getResources().getString(R.string.parolaminmakshatasi) + " alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", MessageDialog.TYPE_INFO);

                } else if (newPassWrong && newPassRepeatWrong) {
                    showMessage("Yeni Parola ve Yeni Parola (Tekrar) alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", MessageDialog.TYPE_INFO);

                } else if (newPassWrong) {
                    showMessage("Yeni Parola alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", MessageDialog.TYPE_INFO);

                } else if (newPassRepeatWrong) {
                    showMessage("Yeni Parola (Tekrar) alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", MessageDialog.TYPE_INFO);

                } else if (getOldPassword().equals(getNewPassword())) {
                    showMessage(activity.getString(R.string.ERRMSG_COMPARE_ESKIYENI_PAROLA), MessageDialog.TYPE_INFO);

                } else if (!getNewPassword().equals(getNewPasswordRepeat())) {
                    showMessage(activity.getString(R.string.ERRMSG_COMPARE_YENIYENITEKRAR_PAROLA), MessageDialog.TYPE_INFO);

                } else if (AveaOIMApplication.getSelectedAccount().getUsername().equalsIgnoreCase(getNewPassword())) {
                    showMessage(getResources().getString(R.string.kullaniciadiparolaayni), MessageDialog.TYPE_INFO);

                } else {
                    showMessage("Parola alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", MessageDialog.TYPE_INFO);
                }
            }
        }
    };

    /**
     * Any response containing the text "true" anywhere is treated as success. An empty or null
     * response shows the technical-failure message.
     */
    public ResponseCallback changeResponseCallback = new ResponseCallback() {

        @Override
        public void onResponse(String response) {
            if (response == null || response.equalsIgnoreCase("")) {
                showMessage(activity.getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR);

            } else if (response.contains("true")) {
                // After a successful change the stored password is cleared, so the old value is
                // not reused at the next login.
                activity.preferences.savePassword("");

                // Clearing this flag stops the forced password-change flow from being shown again.
                AveaOIMApplication.getSettings().setPasswordChangeRequired(false);

                // Navigation waits until the success dialog is dismissed.
                showMessage(activity.getString(R.string.MSG_BASARILI), MessageDialog.TYPE_INFO, new Handler(new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message msg) {
                        navigateAfterSuccess();
                        return false;
                    }
                }));

            } else {
                showMessage(activity.getString(R.string.PAROLA_HATALI), MessageDialog.TYPE_INFO);
            }
        }
    };

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            navigateAfterSuccess();
        }
    };

    //2. Temel Yasam Döngüsü*************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menuActivity = (MenuPageActivity) getActivity();

        View v = inflater.inflate(R.layout.guvenlik_paroladegistirme, container, false);

        //Eski Parola
        oldPasswordEdit = (EditTextWithDeleteButton) v.findViewById(R.id.et_eskiParola);
        oldPasswordEdit.getEditText().setTypeface(FontProvider.getTypeface(0));
        oldPasswordEdit.addTextChangedListener(new TextChangeListener(oldPasswordEdit) {

            @Override
            public void onTextChanged(EditText view, String txt) {
                // The old-password and repeat listeners apply the strength gate of 50. The
                // new-password listener at line 413 checks canSubmit() only.
                if (canSubmit() && (calculatePasswordStrength(newPasswordRepeatEdit.getText().toString()) >= 50)) {
                    headerButton.setEnabled(true);
                } else {
                    headerButton.setEnabled(false);
                }
            }
        });

        newPasswordDescText = (TextView) v.findViewById(R.id.txt_desc_newparola);
        newPasswordDescText.setTypeface(FontProvider.getTypeface(1));

        //Yeni Parola
        newPasswordEdit = (EditTextWithDeleteButton) v.findViewById(R.id.et_yeniParola);
        strengthIcon = (ImageView) v.findViewById(R.id.parolaGuvenlikSeviyesi);
        strengthText = (TextView) v.findViewById(R.id.parolaGuvenlikSeviyesiText);

        newPasswordEdit.getEditText().setTypeface(FontProvider.getTypeface(0));
        newPasswordEdit.addTextChangedListener(new TextChangeListener(newPasswordEdit) {

            @Override
            public void onTextChanged(EditText view, String txt) {
                // Rating bands: 0-30 very weak, 31-49 weak, 50-69 strong, 70-100 very strong. A
                // score above 100 leaves the previous label and icon in place.
                int strenght = calculatePasswordStrength(txt);

                if (strenght <= 30) {
                    strengthText.setText("Çok Zayıf");
                    strengthIcon.setBackgroundResource(R.drawable.parola_czayif);

                } else if (strenght <= 49) {
                    strengthText.setText("Zayıf");
                    strengthIcon.setBackgroundResource(R.drawable.parola_zayif);

                } else if (strenght <= 69) {
                    strengthText.setText("Güçlü");
                    strengthIcon.setBackgroundResource(R.drawable.parola_guclu);

                } else if (strenght <= 100) {
                    strengthText.setText("Çok Güçlü");
                    strengthIcon.setBackgroundResource(R.drawable.parola_dguclu);
                }

                if (canSubmit()) {
                    headerButton.setEnabled(true);

                } else {
                    headerButton.setEnabled(false);
                }
            }
        });

        //Yeni Parola Tekrar
        newPasswordRepeatEdit = (EditTextWithDeleteButton) v.findViewById(R.id.et_yeniParolaTekrar);
        newPasswordRepeatEdit.getEditText().setTypeface(FontProvider.getTypeface(0));
        newPasswordRepeatEdit.addTextChangedListener(new TextChangeListener(newPasswordRepeatEdit) {

            @Override
            public void onTextChanged(EditText view, String txt) {
                if (canSubmit() && (calculatePasswordStrength(newPasswordRepeatEdit.getText().toString()) >= 50)) {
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
        trackScreen("EvTelefonuParolaDegistir");
    }

    //3. Uygulama Metotlari**************************************************************************

    @Override
    public void setupHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        headerButton.setVisibility(View.VISIBLE);
        headerButton.setText(R.string.accept);
        headerButton.setOnClickListener(acceptClickListener);
    }

    public final void sendChangeRequest() {
        HttpRequest httpRequest = new HttpRequest(menuActivity, changeResponseCallback);
        httpRequest.setParams(RequestParams.forPasswordChange(getOldPassword(), getNewPassword(), getNewPasswordRepeat()));
        httpRequest.setPath("/rest/parolaDegistir");
        httpRequest.setCancelable(false);
        httpRequest.start(new Integer[]{0});
    }

    public final boolean canSubmit() {
        // Starts from the old password's length check. Each later failure can only turn the result
        // false, never back to true.
        boolean isWrong = InputValidator.isValidPasswordLength(oldPasswordEdit.getEditText(), true);

        // With more than one account, the user code is taken from the first account in the list
        // instead of the active one.
        if (AveaOIMApplication.isSingleAccount()) {
            if (AveaOIMApplication.getSelectedAccount().getUsername().equalsIgnoreCase(getNewPassword())) {
                isWrong = false;
            }
        } else {
            if (AveaOIMApplication.getAccounts()[0].getUsername().equalsIgnoreCase(getNewPassword())) {
                isWrong = false;
            }
        }

        boolean newPassWrong = false;
        boolean newPassRepeatWrong = false;

        if ((!InputValidator.isValidPasswordLength(newPasswordEdit.getEditText(), true) || !InputValidator.hasNoForbiddenChars(newPasswordEdit.getEditText(), true))) {
            newPassWrong = true;
        }

        if ((!InputValidator.isValidPasswordLength(newPasswordRepeatEdit.getEditText(), true) || !InputValidator.hasNoForbiddenChars(newPasswordRepeatEdit.getEditText(), true))) {
            newPassRepeatWrong = true;
        }

        // Only one branch of this chain runs, but every branch sets false, so any single failure
        // rejects the form.
        if (newPassRepeatWrong) {
            isWrong = false;

        } else if (newPassWrong) {
            isWrong = false;

        } else if (newPassWrong && newPassRepeatWrong) {
            isWrong = false;

        } else if (getOldPassword().equals(getNewPassword())) {
            isWrong = false;

        } else if (!getNewPassword().equals(getNewPasswordRepeat())) {
            isWrong = false;
        }

        return isWrong;
    }

    public String getOldPassword() {
        return oldPasswordEdit.getText().toString();
    }

    public String getNewPassword() {
        return newPasswordEdit.getText().toString();
    }

    public String getNewPasswordRepeat() {
        return newPasswordRepeatEdit.getText().toString();
    }

    /**
     * The next screen depends on login state. A pending campaign goes first, then number selection
     * for multi-account users, otherwise the home page.
     */
    public final void navigateAfterSuccess() {
        if (AveaOIMApplication.getCampaignState().hasActiveCampaign()) {
            Intent intent = new Intent(menuActivity, KampanyaActivity.class);
            // Clears the activities above the target and closes this activity without an
            // animation, so back navigation does not return to this form.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            menuActivity.overridePendingTransition(0, 0);
            menuActivity.finish();

        } else if (!AveaOIMApplication.isSingleAccount()) {
            Intent intent = new Intent(menuActivity, SelectNumberPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            menuActivity.overridePendingTransition(0, 0);
            menuActivity.finish();

        } else {
            menuActivity.finish();
        }
    }

    /**
     * Score is built from separate parts: length, letter case, digits, other characters, and a
     * bonus for mixing classes. Text shorter than 6 characters gets no length points.
     */
    public int calculatePasswordStrength(String pw) {
        int iPasswordScore = 0;

        if (pw.length() < 6) {
            iPasswordScore = 0;

        } else if (pw.length() == 6 || pw.length() == 7) {
            iPasswordScore += 10;

        } else if (pw.length() == 8 || pw.length() == 9) {
            iPasswordScore += 20;

        } else if (pw.length() > 9) {
            iPasswordScore += 25;
        }

        int upperCount = countUppercase(pw);
        int lowerCount = countLowercase(pw);
        int letters = upperCount + lowerCount;

        if ((upperCount == 0 && lowerCount != 0) || (lowerCount == 0 && upperCount != 0)) {
            iPasswordScore += 10;

        } else if (upperCount != 0 && lowerCount != 0) {
            iPasswordScore += 25;
        }

        int numbers = countDigits(pw);
        if (numbers == 1) {
            iPasswordScore += 15;

        } else if (numbers >= 2) {
            iPasswordScore += 20;
        }

        // Characters that are neither digits nor letters, as counted by the helpers, are treated
        // as special characters.
        int characters = (pw.length() - (numbers + letters));
        if (characters == 1) {
            iPasswordScore += 15;

        } else if (characters > 1) {
            iPasswordScore += 25;
        }

        // Only the highest matching bonus applies: 10 for all four classes, 5 for digits with
        // letters and symbols, and 2 for any two classes.
        if (numbers != 0 && upperCount != 0 && lowerCount != 0 && characters != 0) {
            iPasswordScore += 10;

        } else if (numbers != 0 && letters != 0 && characters != 0) {
            iPasswordScore += 5;

        } else if ((numbers != 0 && letters != 0) || (numbers != 0 && characters != 0) || (letters != 0 && characters != 0)) {
            iPasswordScore += 2;
        }

        // a password without upper case, lower case and a digit never rates as strong
        if (iPasswordScore > 49 && (pw == null || pw.length() < 6 || !hasUppercase(pw) || !hasLowercase(pw) || !hasDigit(pw))) {
            iPasswordScore = 49;
        }

        return iPasswordScore;
    }

    /**
     * Returns true on the first lower-case character. An empty string returns false.
     */
    public final boolean hasLowercase(String password) {
        for (int i = 0; i < password.length(); i++) {
            if (Character.isLowerCase(password.charAt(i))) {
                return true;
            }
        }

        return false;
    }

    public final boolean hasDigit(String password) {
        int length = password.length();

        for (int i = 0; i < length; i++) {
            if (Character.isDigit(password.charAt(i))) {
                return true;
            }
        }

        return false;
    }

    public final boolean hasUppercase(String password) {
        for (int i = 0; i < password.length(); i++) {
            if (Character.isUpperCase(password.charAt(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Character.isDigit also accepts non-ASCII digits, such as Arabic-Indic digits.
     */
    public final int countDigits(String password) {
        int length = password.length();
        int count = 0;

        for (int i = 0; i < length; i++) {
            char temp = password.charAt(i);

            if (Character.isDigit(temp)) {
                count++;
            }
        }

        return count;
    }

    // each lower case letter adds one character (the letter) to the result
    public final int countLowercase(String s) {
        String c = "";
        char lower;

        for (int i = 0; i < s.length(); i++) {
            lower = s.charAt(i);
            c += (Character.isLowerCase(lower)) ? String.valueOf(lower) : "";
        }
        return c.length();
    }

    // each upper case letter adds one character (the letter) to the result
    public final int countUppercase(String s) {
        String c = "";
        char upper;

        for (int i = 0; i < s.length(); i++) {
            upper = s.charAt(i);
            c += (Character.isUpperCase(upper)) ? String.valueOf(upper) : "";
        }
        return c.length();
    }
}
