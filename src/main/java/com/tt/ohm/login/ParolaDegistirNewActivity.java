package com.tt.ohm.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.kayit.SozlesmeWebViewActivity;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

/**
 * Password-change screen: the confirm action stays disabled until the new passwords pass every
 * check in updateStrengthAndValidate and the old password has at least 6 characters.
 */
public class ParolaDegistirNewActivity extends MainActivityUserLogin {

	public EditTextWithDeleteButton oldPasswordField;

	/**
	 * Static, so the agreement state outlives this instance and is shared with every instance;
	 * onResume copies it back into the checkbox.
	 */
	public static boolean agreementAccepted = false;
	public TextView descriptionText;
	public EditTextWithDeleteButton newPasswordField, newPasswordRepeatField;
	public LinearLayout agreementLayout;
	public CheckBox rememberMeCheckBox;
	public ImageView passwordStrengthIcon;
	public TextView passwordStrengthText;

	public final void applyFonts() {
		this.newPasswordRepeatField.getEditText().setTypeface(FontProvider.getFont(0));
		this.newPasswordField.getEditText().setTypeface(FontProvider.getFont(0));
		this.descriptionText.setTypeface(FontProvider.getFont(1));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guvenlik_paroladegistirme_new_crm);
		bindViews();
		applyFonts();
		addTextWatchers();
	}

	@Override
	public void initViews() {
		initActionBar();
		titleText.setText(getString(R.string.hosgeldiniz));
		actionView.setText(R.string.onay_title);
		actionView.setOnClickListener(submitClickListener);
	}

	public final void addTextWatchers() {
		newPasswordField.addTextChangedListener(createTextWatcher());
		newPasswordRepeatField.addTextChangedListener(createTextWatcher());
		oldPasswordField.addTextChangedListener(createTextWatcher());
	}

	public final void bindViews() {
		oldPasswordField = (EditTextWithDeleteButton) findViewById(R.id.eski_parola);
		descriptionText = (TextView) findViewById(R.id.txt_desc_crm);
		newPasswordField = (EditTextWithDeleteButton) findViewById(R.id.et_yeniParola_new);
		newPasswordRepeatField = (EditTextWithDeleteButton) findViewById(R.id.et_yeniParolaTekrar_new);
		rememberMeCheckBox = (CheckBox) findViewById(R.id.cb_benihatirla);
		passwordStrengthIcon = (ImageView) findViewById(R.id.parolaGuvenlikSeviyesi_new);
		passwordStrengthText = (TextView) findViewById(R.id.parolaGuvenlikSeviyesiText_new);
		agreementLayout = (LinearLayout) findViewById(R.id.uyelik_sozlesmesi_button);

		agreementLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opening the agreement clears acceptance first, so returning from it leaves the
				// box unchecked until the user ticks it again.
				agreementAccepted = false;
				Intent intent = new Intent(ParolaDegistirNewActivity.this, SozlesmeWebViewActivity.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				// Revalidates at once so the confirm action is disabled while acceptance is
				// cleared.
				refreshValidation(ParolaDegistirNewActivity.this);
			}
		});

		rememberMeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					agreementAccepted = true;
					refreshValidation(ParolaDegistirNewActivity.this);
				} else {
					agreementAccepted = false;
					refreshValidation(ParolaDegistirNewActivity.this);
				}
			}
		});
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
				refreshValidation(ParolaDegistirNewActivity.this);
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resyncs the checkbox with the static flag; setChecked fires the change listener, which
		// revalidates.
		if (agreementAccepted) {
			rememberMeCheckBox.setChecked(true);

		} else {
			rememberMeCheckBox.setChecked(false);
		}
	}

	public View.OnClickListener submitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			hideKeyboard();
			// Reuses the full validation; the branches below only choose which message to show and
			// follow the same order as its checks.
			if (refreshValidation(ParolaDegistirNewActivity.this)) {
				submitRegistration(ParolaDegistirNewActivity.this);
			} else {
				boolean z = !InputValidator.isLengthValid(getNewPasswordField(ParolaDegistirNewActivity.this).getEditText(),
						true) || !InputValidator.hasAllowedCharacters(getNewPasswordField(
						ParolaDegistirNewActivity.this).getEditText(), true);
				boolean z1 = !InputValidator.isLengthValid(getNewPasswordRepeatField(ParolaDegistirNewActivity.this).getEditText(),
						true) || !InputValidator.hasAllowedCharacters(getNewPasswordRepeatField(
						ParolaDegistirNewActivity.this).getEditText(), true);

				// Strength is taken from the repeat field, as in updateStrengthAndValidate; any
				// score of 49 or less is rejected here before the length and character checks.
				if (calculateStrength(getNewPasswordRepeatField(ParolaDegistirNewActivity.this).getText().toString()) <= 49) {
					DialogUtils.show(getString(R.string.parolaminmakshatasi) + " alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", hostActivity, DialogUtils.DEFAULT_TYPE, null);
				} else if (z && z1) {
					DialogUtils.show("Yeni Parola ve Yeni Parola (Tekrar) alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", hostActivity, DialogUtils.DEFAULT_TYPE, null);
				} else if (z) {
					DialogUtils.show("Yeni Parola alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", hostActivity, DialogUtils.DEFAULT_TYPE, null);
				} else if (z1) {
					DialogUtils.show("Yeni Parola (Tekrar) alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", hostActivity, DialogUtils.DEFAULT_TYPE, null);
				} else if (!getNewPassword().equals(getNewPasswordRepeat())) {
					DialogUtils.show(hostActivity.getString(R.string.ERRMSG_COMPARE_YENIYENITEKRAR_PAROLA), hostActivity, DialogUtils.DEFAULT_TYPE, null);
				} else if (AveaOIMApplication.getInstance().getUsername().equalsIgnoreCase(getNewPassword())) {
					DialogUtils.show(getString(R.string.kullaniciadiparolaayni), hostActivity, DialogUtils.DEFAULT_TYPE, null);
				} else if (!ParolaDegistirNewActivity.agreementAccepted) {
					DialogUtils.show(hostActivity.getString(R.string.uyelik_sozlesmesi_onay), hostActivity, DialogUtils.DEFAULT_TYPE, null);
				} else
					DialogUtils.show("Parola alanı 6-20 karakter arasında olmalıdır ve < >'()\" karakterlerini içermemelidir.", hostActivity, DialogUtils.DEFAULT_TYPE, null);

			}
		}
	};

	@Override
	public void hideKeyboard() {
		// Any failure here, such as having no focused view, is swallowed so submitting still goes
		// on.
		try {
			InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(hostActivity.getCurrentFocus()
					.getWindowToken(), 0);
			if (newPasswordField != null && newPasswordRepeatField != null) {
				newPasswordField.clearFocus();
				newPasswordRepeatField.clearFocus();
			}
		} catch (Exception ex) {
		}
	}

	// Scores the password; anything above 49 is capped at 49 unless it has upper case, lower case and a digit.
	public int calculateStrength(String s) {
		// Score is a sum of fixed bonuses. Example: "123456" gets 10 for length 6 and 20 for two
		// or more digits, giving 30, shown as "Çok Zayıf".
		int yuzdelik = 0;

		// Under 6 characters adds nothing for length.
		if (s.length() == 6 || s.length() == 7) {
			yuzdelik += 10;
		} else if (s.length() == 8 || s.length() == 9) {
			yuzdelik += 20;
		} else if (s.length() > 9) {
			yuzdelik += 25;
		}

		int iBUYUK = countUpperCase(s);
		int iKucuk = countLowerCase(s);
		int iHarf = iBUYUK + iKucuk;

		// Exactly one letter case present adds 10; both cases add 25.
		if ((iBUYUK == 0 && iKucuk != 0)  || (iKucuk == 0 && iBUYUK != 0)) {
			yuzdelik += 10;
		} else if (iBUYUK != 0 && iKucuk != 0) {
			yuzdelik += 25;
		}

		int iNumber = countDigits(s);

		if (iNumber == 1) {
			yuzdelik += 15;
		} else if (iNumber >= 2) {
			yuzdelik += 20;
		}

		// Characters that are neither counted digits nor counted letters are taken as symbols.
		int iDiger = s.length() - (iNumber + iHarf);
		if (iDiger == 1) {
			yuzdelik += 15;
		} else if (iDiger > 1) {
			yuzdelik += 25;
		}

		// Only the first matching combination bonus is added: all four kinds 10,
		// digit+letter+symbol 5, any two kinds 2.
		if (iNumber != 0 && iBUYUK != 0 && iKucuk != 0 && iDiger != 0) {
			yuzdelik += 10;
		} else if (iNumber != 0 && iHarf != 0 && iDiger != 0) {
			yuzdelik += 5;
		} else if (iNumber != 0 && iHarf != 0 || iNumber != 0 && iDiger != 0 || iHarf != 0 && iDiger != 0) {
			yuzdelik += 2;
		}

		if (yuzdelik > 49) {

			// The cap makes a score above 49 reachable only with upper case, lower case and a
			// digit, so validation rejects any password missing one of them.
			if (s == null || s.length() < 6 || !hasUpperCase(s) || !hasLowerCase(s) || !hasDigit(s))
				yuzdelik = 49;
		}

		return yuzdelik;
	}

	public final int countUpperCase(String password) {
		String str = "";
		for (int i = 0; i < password.length(); i++) {
			char ch = password.charAt(i);
			str += Character.isUpperCase(ch) ? ch + " " : "";
		}
		return str.length();
	}

	public final int countLowerCase(String password) {
		String str = "";
		for (int i = 0; i < password.length(); i++) {
			char ch = password.charAt(i);
			str += Character.isLowerCase(ch) ? ch + " " : "";
		}
		return str.length();
	}

	public final boolean hasDigit(String password) {
		for (int i = 0, len = password.length(); i < len; i++) {
			if (Character.isDigit(password.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public final boolean hasUpperCase(String password) {
		for (int i = 0; i < password.length(); i++) {
			if (Character.isUpperCase(password.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public final boolean hasLowerCase(String password) {
		for (int i = 0; i < password.length(); i++) {
			if (Character.isLowerCase(password.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public final int countDigits(String name) {
		int number = 0;

		for (int i = 0, len = name.length(); i < len; i++) {
			if (Character.isDigit(name.charAt(i))) {
				number++;
			}
		}
		return number;
	}

	public static boolean refreshValidation(ParolaDegistirNewActivity a) {
		return a.updateStrengthAndValidate();
	}

	public static void submitRegistration(ParolaDegistirNewActivity a) {
		a.sendRegistrationRequest();
	}

	public static EditTextWithDeleteButton getNewPasswordField(ParolaDegistirNewActivity a) {
		return a.newPasswordField;
	}

	public static EditTextWithDeleteButton getNewPasswordRepeatField(ParolaDegistirNewActivity a) {
		return a.newPasswordRepeatField;
	}

	/**
	 * Refreshes the strength label from the new-password field, then works out validity and
	 * enables or disables the confirm action.
	 */
	public final boolean updateStrengthAndValidate() {
		int strength = this.calculateStrength(this.newPasswordField.getEditText().getText().toString());

		// Bands: 0-30 "Çok Zayıf", 31-49 "Zayıf", 50-69 "Güçlü", 70-100 "Çok Güçlü".
		if (strength <= 30) {
			this.passwordStrengthText.setText("Çok Zayıf");
			this.passwordStrengthIcon.setBackgroundResource(R.drawable.parola_czayif);
		} else if (strength <= 49) {
			this.passwordStrengthText.setText("Zayıf");
			this.passwordStrengthIcon.setBackgroundResource(R.drawable.parola_zayif);
		} else if (strength <= 69) {
			this.passwordStrengthText.setText("Güçlü");
			this.passwordStrengthIcon.setBackgroundResource(R.drawable.parola_guclu);
		} else if (strength <= 100) {
			this.passwordStrengthText.setText("Çok Güçlü");
			this.passwordStrengthIcon.setBackgroundResource(R.drawable.parola_dguclu);
		}

		boolean isValid = true;

		//Kullanıcı adı & parola aynı olamaz
		if (AveaOIMApplication.hasCurrentAccount()) {
			if (AveaOIMApplication.getInstance().getUsername().equalsIgnoreCase(this.getNewPassword())) {
				isValid = false;
			}
		} else {
			if (AveaOIMApplication.getAccounts()[0].getUsername().equalsIgnoreCase(this.getNewPassword())) {
				isValid = false;
			}
		}
		if (this.calculateStrength(this.newPasswordRepeatField.getText().toString()) <= 49) {
			isValid = false;
		}

		boolean Yeni_validation = !InputValidator.isLengthValid(this.newPasswordField.getEditText(), true) || !InputValidator.hasAllowedCharacters(this.newPasswordField.getEditText(), true);
		boolean YeniTekrar_validation = !InputValidator.isLengthValid(this.newPasswordRepeatField.getEditText(), true) || !InputValidator.hasAllowedCharacters(this.newPasswordRepeatField.getEditText(), true);
		// Each invalid field alone already clears isValid, so this combined check changes nothing
		// in the result.
		if (Yeni_validation && YeniTekrar_validation) isValid = false;
		if (Yeni_validation) isValid = false;
		if (YeniTekrar_validation) isValid = false;
		if (!ParolaDegistirNewActivity.agreementAccepted) isValid = false;
		// Exact, case-sensitive match between new password and repeat.
		if (!this.getNewPassword().equals(this.getNewPasswordRepeat())) isValid = false;
		// The old-password length only gates the button; it is not part of the returned value, so
		// submit can still proceed with a shorter old password.
		if (isValid && this.oldPasswordField.getEditText().getText().length() >= 6) {
			this.actionView.setEnabled(true);
		} else {
			this.actionView.setEnabled(false);
		}
		return isValid;
	}

	public final void sendRegistrationRequest() {
		HttpRequest ane = new HttpRequest(this.hostActivity, this.responseCallback);
		// Sends new password, repeat and old password in that order.
		ane.setParams(RequestParams.createCrmMembershipParams(
				this.getNewPassword(),
				this.getNewPasswordRepeat(),
				this.getOldPassword()
		));
		ane.setPath("/rest/misafirCreateUyelikForCrmId");
		ane.setShowProgress(false);
		// No progress is shown; the result arrives in responseCallback.
		ane.start(new Integer[]{0});
	}

	public String getOldPassword() {
		return this.oldPasswordField.getText().toString();
	}

	public String getNewPassword() {
		return this.newPasswordField.getText().toString();
	}

	public String getNewPasswordRepeat() {
		return this.newPasswordRepeatField.getText().toString();
	}

	public ResponseCallback responseCallback = new ResponseCallback() {
		@Override
		public void onResponse(String s) {
			// An empty or missing body is treated as a technical fault.
			if (s == null || s.equalsIgnoreCase("")) {
				DialogUtils.show(ParolaDegistirNewActivity.this.hostActivity.getString(R.string.teknik_ariza), ParolaDegistirNewActivity.this.hostActivity, DialogUtils.DEFAULT_TYPE, null);
				return;
			}
			try {
				JSONObject object = new JSONObject(s);
				// getBoolean and getString throw JSONException when a key is missing, which shows
				// the same technical-fault dialog.
				boolean success = object.getBoolean("success");
				String description = object.getString("description");
				if (!success) {
					DialogUtils.show(description, ParolaDegistirNewActivity.this.hostActivity, DialogUtils.DEFAULT_TYPE, null);
					return;
				}
				// After a successful change the token is cleared and the session marked logged out
				// before leaving this screen.
				ParolaDegistirNewActivity.this.userSession.setToken("");
				AveaOIMApplication.getSession().setLoggedIn(false);

				Intent intent = new Intent(ParolaDegistirNewActivity.this, MenuPageActivity.class);
				// CLEAR_TASK with NEW_TASK drops the whole back stack so the user cannot go back
				// to this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
				ParolaDegistirNewActivity.this.hostActivity.finish();
			} catch (JSONException e) {
				DialogUtils.show(ParolaDegistirNewActivity.this.hostActivity.getString(R.string.teknik_ariza), ParolaDegistirNewActivity.this.hostActivity, DialogUtils.DEFAULT_TYPE, null);
			}
		}
	};

	/**
	 * Does the same navigation as a successful response, whenever a message is handled.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent(ParolaDegistirNewActivity.this, MenuPageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			hostActivity.finish();
		}
	};
}
