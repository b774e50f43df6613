package com.tt.ohm.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.lang.ref.WeakReference;

import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

/**
 * This activity is used to change password
 */
public class ParolaDegistirActivity extends MainActivityUserLogin {
	public EditTextWithDeleteButton oldPasswordField;
	public EditTextWithDeleteButton newPasswordRepeatField;
	public EditTextWithDeleteButton newPasswordField;

	public TextView strengthText;
	public ImageView strengthIcon;

	public TextView descriptionText;

	/**
	 * A weak reference keeps a pending message from holding the activity in memory. If the
	 * activity is gone, the message does nothing.
	 */
	private static class PasswordChangeHandler extends Handler {
		private final WeakReference<ParolaDegistirActivity> activityRef;

		PasswordChangeHandler(ParolaDegistirActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ParolaDegistirActivity activity = activityRef.get();
			if (activity != null) {
				Intent mainIntent = new Intent(activity, MenuPageActivity.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				mainIntent.addCategory(Intent.CATEGORY_HOME);
				activity.startActivity(mainIntent);
				// The host is finished as well, so the menu opened above becomes the only screen
				// in the task.
				activity.hostActivity.finish();
			}
		}
	}

	public ParolaDegistirActivity() {
		// The handler is created but never kept
		new PasswordChangeHandler(this);
	}

	public final void bindViews() {
		descriptionText = findViewById(R.id.txt_desc_paroladegistirme);
		oldPasswordField = findViewById(R.id.et_eskiParola_new);
		newPasswordField = findViewById(R.id.et_yeniParola_new);
		newPasswordRepeatField = findViewById(R.id.et_yeniParolaTekrar_new);
		strengthIcon = findViewById(R.id.parolaGuvenlikSeviyesi_new);
		strengthText = findViewById(R.id.parolaGuvenlikSeviyesiText_new);
	}

	@Override
	public void initViews() {
		initActionBar();
		titleText.setText(getString(R.string.paroladegistir));
		actionView.setText(R.string.onay_title);
		actionView.setOnClickListener(submitClickListener);
	}

	public View.OnClickListener submitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			hideKeyboard();
			if (isFormValid(ParolaDegistirActivity.this)) {
				submitForm(ParolaDegistirActivity.this);
			} else {
				// These two flags let the dialogs below tell apart which new password field breaks
				// the length or character rules.
				boolean newPasswordInvalid = !(InputValidator.isLengthValid(getNewPasswordField(ParolaDegistirActivity.this).getEditText(), true)
						&& InputValidator.hasValidCharacters(getNewPasswordField(ParolaDegistirActivity.this).getEditText(), true));
				boolean newPasswordRepeatInvalid = !InputValidator.isLengthValid(newPasswordRepeatField.getEditText(), true)
						|| !InputValidator.hasValidCharacters(newPasswordRepeatField.getEditText(), true);
				// Only the first failing rule in this chain is reported, so the order of the
				// branches sets which message the user sees.
				if (!InputValidator.isLengthValid(oldPasswordField.getEditText(), true)) {
					DialogUtils.showDialog("Eski Parola alanı 6-20 karakter arasında olmalıdır.", hostActivity, DialogUtils.defaultStyle, null);
				} else if (getPasswordStrength(newPasswordRepeatField.getText().toString()) <= 49) {
					DialogUtils.showDialog(getString(R.string.parolaminmakshatasi)
							+ " alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", hostActivity, DialogUtils.defaultStyle, null);
				} else if (newPasswordInvalid && newPasswordRepeatInvalid) {
					DialogUtils.showDialog("Yeni Parola ve Yeni Parola (Tekrar) alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", hostActivity,
							DialogUtils.defaultStyle, null);
				} else if (newPasswordInvalid) {
					DialogUtils.showDialog("Yeni Parola alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", hostActivity,
							DialogUtils.defaultStyle, null);
				} else if (newPasswordRepeatInvalid) {
					DialogUtils.showDialog("Yeni Parola (Tekrar) alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", hostActivity,
							DialogUtils.defaultStyle, null);
				} else if (getOldPassword().equals(getNewPassword())) {
					DialogUtils.showDialog(hostActivity.getString(R.string.ERRMSG_COMPARE_ESKIYENI_PAROLA), hostActivity,
							DialogUtils.defaultStyle, null);
				} else if (!getNewPassword().equals(getNewPasswordRepeat())) {
					DialogUtils.showDialog(hostActivity.getString(R.string.ERRMSG_COMPARE_YENIYENITEKRAR_PAROLA), hostActivity,
							DialogUtils.defaultStyle, null);
				} else if (AveaOIMApplication.getCurrentAccount().getUsername().equalsIgnoreCase(getNewPassword())) {
					DialogUtils.showDialog(getString(R.string.kullaniciadiparolaayni), hostActivity, DialogUtils.defaultStyle, null);
				} else {
					// This generic message covers forms where every rule above passes but
					// validateForm still returned false.
					DialogUtils.showDialog("Parola alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", hostActivity,
							DialogUtils.defaultStyle, null);
				}
			}

		}
	};

	/**
	 * This static wrapper only delegates to validateForm.
	 */
	public static boolean isFormValid(ParolaDegistirActivity parolaDegistirActivity) {
		return parolaDegistirActivity.validateForm();
	}

	public static void submitForm(ParolaDegistirActivity context) {
		context.sendPasswordChange();
	}

	public static EditTextWithDeleteButton getNewPasswordField(ParolaDegistirActivity activity) {
		return activity.newPasswordField;
	}

	public static EditTextWithDeleteButton getNewPasswordRepeatField(ParolaDegistirActivity activity) {
		return activity.newPasswordRepeatField;
	}

	public static EditTextWithDeleteButton getOldPasswordField(ParolaDegistirActivity activity) {
		return activity.oldPasswordField;
	}

	public final void sendPasswordChange() {

		// The reply arrives through changePasswordCallback, and hostActivity hosts its dialogs.
		HttpRequest request = new HttpRequest(hostActivity, changePasswordCallback);
		request.setParams(RequestParams.forPasswordChange(getOldPassword(), getNewPassword(), getNewPasswordRepeat()));
		request.setPath("/rest/parolaDegistir");
		request.setShowProgress(false);
		// No progress indicator is shown while this request runs.
		request.start(new Integer[]{0});
	}

	public ResponseCallback changePasswordCallback = new ResponseCallback() {
		@Override
		public void onResponse(String result) {
			// A null or empty reply is treated as a technical fault rather than a wrong password.
			if ((result == null) || (result.equalsIgnoreCase(""))) {
				DialogUtils.showDialog(hostActivity.getString(R.string.teknik_ariza), hostActivity, DialogUtils.defaultStyle, null);
				return;
			}
			// Any reply that contains "true" anywhere counts as success.
			if (result.contains("true")) {
				// The session value is cleared and the forced password change flag is reset before
				// the menu opens.
				session.setValue("");
				AveaOIMApplication.getSettings().setPasswordChangeRequired(false);
				Intent mainIntent = new Intent(ParolaDegistirActivity.this, MenuPageActivity.class);
				// NEW_TASK together with CLEAR_TASK drops the back stack, so Back cannot return to
				// this screen after the change.
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				mainIntent.addCategory(Intent.CATEGORY_HOME);
				ParolaDegistirActivity.this.startActivity(mainIntent);
				ParolaDegistirActivity.this.hostActivity.finish();
			} else {
				DialogUtils.showDialog(hostActivity.getString(R.string.PAROLA_HATALI), hostActivity, DialogUtils.defaultStyle, null);
			}
		}
	};

	public final void applyFonts() {
		oldPasswordField.getEditText().setTypeface(FontProvider.getTypeface(0));
		newPasswordRepeatField.getEditText().setTypeface(FontProvider.getTypeface(0));
		newPasswordField.getEditText().setTypeface(FontProvider.getTypeface(0));
		descriptionText.setTypeface(FontProvider.getTypeface(0));
	}

	@Override
	public void hideKeyboard() {
		try {
			// getCurrentFocus can return null when nothing has focus. Any exception is swallowed,
			// so hiding the keyboard never stops the submit path.
			InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService("input_method");
			inputMethodManager.hideSoftInputFromWindow(hostActivity.getCurrentFocus().getWindowToken(), 0);
			// Focus is cleared only once all three fields are bound, because this can run before
			// bindViews.
			if ((this.oldPasswordField != null) && (this.newPasswordField != null) && (this.newPasswordRepeatField != null)) {
				this.oldPasswordField.clearFocus();
				this.newPasswordField.clearFocus();
				this.newPasswordRepeatField.clearFocus();
			}
		} catch (Exception exception) {
		}

	}

	public final boolean validateForm() {
		// This pass refreshes the strength indicator on every text change, because the text
		// watchers call it through isFormValid.
		int passwordStrength = getPasswordStrength(newPasswordField.getEditText().getText().toString());
		// The label bands are 0–30, 31–49, 50–69 and 70–100. A score above 100 leaves the label
		// and icon unchanged.
		if (passwordStrength <= 30) {
			strengthText.setText("Çok Zayıf");
			strengthIcon.setBackgroundResource(R.drawable.parola_czayif);
		} else if (passwordStrength <= 49) {
			strengthText.setText("Zayıf");
			strengthIcon.setBackgroundResource(R.drawable.parola_zayif);
		} else if (passwordStrength <= 69) {
			strengthText.setText("Güçlü");
			strengthIcon.setBackgroundResource(R.drawable.parola_guclu);
		} else if (passwordStrength <= 100) {
			strengthText.setText("Çok Güçlü");
			strengthIcon.setBackgroundResource(R.drawable.parola_dguclu);
		}

		// Each later rule can only clear the flag, so every rule is checked and the indicator is
		// always refreshed.
		boolean isValid = InputValidator.isLengthValid(oldPasswordField.getEditText(), true);

		// With no current account, the first stored account is checked instead, so at least one
		// account must exist here.
		if (AveaOIMApplication.hasCurrentAccount()) {
			if (AveaOIMApplication.getCurrentAccount().getUsername().equalsIgnoreCase(getNewPassword())) {
				isValid = false;
			}
		} else {
			if (AveaOIMApplication.getAccounts()[0].getUsername().equalsIgnoreCase(getNewPassword())) {
				isValid = false;
			}
		}
		// The strength gate reads the repeat field. The new and repeat values must also match, so
		// in effect it gates the new password.
		if (getPasswordStrength(newPasswordRepeatField.getText().toString()) <= 49) {
			isValid = false;
		}
		if (!InputValidator.isLengthValid(newPasswordField.getEditText(), true) || !InputValidator.hasValidCharacters(newPasswordField.getEditText(), true)) {
			isValid = false;
		}
		if (!InputValidator.isLengthValid(newPasswordRepeatField.getEditText(), true) || !InputValidator.hasValidCharacters(newPasswordRepeatField.getEditText(), true)) {
			isValid = false;
		}
		if (getOldPassword().equals(getNewPassword())) {
			isValid = false;
		}
		if (!getNewPassword().equals(getNewPasswordRepeat())) {
			isValid = false;
		}
		return isValid;
	}

	public String getOldPassword() {
		return oldPasswordField.getText().toString();
	}

	public String getNewPassword() {
		return newPasswordField.getText().toString();
	}

	public String getNewPasswordRepeat() {
		return newPasswordRepeatField.getText().toString();
	}

	public final void addTextWatchers() {
		oldPasswordField.addTextWatcher(createTextWatcher());
		newPasswordField.addTextWatcher(createTextWatcher());
		newPasswordRepeatField.addTextWatcher(createTextWatcher());
	}

	public final TextWatcher createTextWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The action button is enabled only while every rule in validateForm passes.
				if (isFormValid(ParolaDegistirActivity.this)) {
					actionView.setEnabled(true);
				} else {
					actionView.setEnabled(false);
				}
			}
		};
	}

	// Scores the password by its length and character classes
	public int getPasswordStrength(String password) {
		int strength = 0;
		// Length scores in bands: 6–7 characters add 10, 8–9 add 20, 10 or more add 25, and fewer
		// than 6 add nothing.
		if ((password.length() == 6) || (password.length() == 7)) {
			strength += 10;
		} else if ((password.length() == 8) || (password.length() == 9)) {
			strength += 20;
		} else if (password.length() > 9) {
			strength += 25;
		}

		boolean upper = (countUpperCase(password) != 0);
		boolean lower = (countLowerCase(password) != 0);
		boolean mixCase = (upper) || (lower);
		// One letter case alone adds 10 and both cases add 25, so "abcdef" gets 10 here and
		// "abcDef" gets 25.
		if (((upper) && (!lower)) || ((lower) && (!upper))) {
			strength += 10;
		} else if ((upper) && (lower)) {
			strength += 25;
		}

		int digits = countDigits(password);
		if (digits == 1) {
			strength += 15;
		} else if (digits >= 2) {
			strength += 20;
		}

		// The case counts come from countUpperCase and countLowerCase, so this remainder uses
		// their results as they stand.
		int spaceSymbol = password.length() - (digits + (upper ? countUpperCase(password) : 0) + (lower ? countLowerCase(password) : 0));
		if (spaceSymbol == 1) {
			strength += 15;
		} else if (spaceSymbol > 1) {
			strength += 25;
		}

		// Only the highest matching bonus applies: all four kinds add 10, digits with letters and
		// other characters add 5, and any two kinds add 2.
		if ((digits != 0) && (upper) && (lower) && (spaceSymbol != 0)) {
			strength += 10;
		} else if ((digits != 0) && (mixCase) && (spaceSymbol != 0)) {
			strength += 5;
		} else if (((digits != 0) && (mixCase)) || ((digits != 0) && (spaceSymbol != 0)) || ((mixCase) && (spaceSymbol != 0))) {
			strength += 2;
		}

		// Any score above 49 drops to 49 unless the password has at least 6 characters with an
		// upper case letter, a lower case letter and a digit. Callers treat 49 or less as too
		// weak, so those three kinds are required in practice.
		if ((strength > 49) && ((password == null) || (password.length() < 6) || (!hasUpperCase(password)) || (!hasLowerCase(password)) || (!hasDigit(password)))) {
			return 49;
		}
		return strength;
	}

	public final boolean hasUpperCase(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (Character.isUpperCase(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public final boolean hasLowerCase(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (Character.isLowerCase(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public final boolean hasDigit(String s) {
		int count = s.length();
		for (int i = 0; i < count; i++) {
			if (Character.isDigit(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	// Each upper case letter adds two characters (letter and space) to the result
	public final int countUpperCase(String s) {
		String uppercaseChars = "";
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			uppercaseChars = uppercaseChars + (Character.isUpperCase(c) ? c + " " : "");
		}
		return uppercaseChars.length();
	}

	// Each lower case letter adds two characters (letter and space) to the result
	public final int countLowerCase(String s) {
		String lowercaseChars = "";
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			lowercaseChars = lowercaseChars + (Character.isLowerCase(c) ? c + " " : "");
		}
		return lowercaseChars.length();
	}

	public final int countDigits(String s) {
		int count = 0;
		int len = s.length();
		for (int i = 0; i < len; i++) {
			if (Character.isDigit(s.charAt(i))) {
				count++;
			}
		}
		return count;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guvenlik_paroladegistirme_new);

		// Views must be bound before fonts and watchers, because both read the fields directly.
		bindViews();
		applyFonts();
		addTextWatchers();
	}
}
