package com.melveren.oim.kullanici;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ChangeModemPasswordRequest;
import unnamed.ServiceResponse;
import unnamed.SessionStore;
import unnamed.WebServiceClient;

public class WRSifreDegistirFragment extends BaseFragment {

	EditText				networkNameInput;
	EditText				newPasswordInput;
	EditText				renewPasswordInput;
	LinearLayout			formLayout;
	LinearLayout			successLayout;

	@Override
	public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
	{
		menuListener.onMenuSelected(22);
		View view = inflater.inflate(R.layout.wrsifredegistir, container, false);

		formLayout = (LinearLayout) view.findViewById(R.id.wrsifredegistirlayout);
		successLayout = (LinearLayout) view.findViewById(R.id.successlayout);

		networkNameInput = (EditText) view.findViewById(R.id.networkname);

		newPasswordInput = (EditText) view.findViewById(R.id.newpassword);

		renewPasswordInput = (EditText) view.findViewById(R.id.renewpassword);

		Button changeBtn = (Button) view.findViewById(R.id.change);
		changeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three fields are trimmed, so leading and trailing spaces are neither
				// validated nor sent.
				String networkNameNight = networkNameInput.getEditableText().toString().trim();
				String newPasswordNight = newPasswordInput.getEditableText().toString().trim();
				String renewPasswordNight = renewPasswordInput.getEditableText().toString().trim();

				// The checks run in order and only the first failure is shown. The network name is
				// checked first, then the new password, then the confirmation.
				if(TextUtils.isEmpty(networkNameNight)) {

					showWarning(getString(R.string.wr_change_password_lutfen_ag_adini_giriniz));
				}
				else if(networkNameNight.length() < 8 || networkNameNight.length() > 20) {
					// 8-20 karakter aralığında olacak.
					showWarning(getString(R.string.wr_change_password_ag_adiniz_en_az));
				}
				else if(hasSpecialCharacter(networkNameNight)) {
					// Ağ adı sadece harf ve sayı içermelidir.
					showWarning(getString(R.string.wr_change_password_ag_icin_harf_sayi));
				}
				else if(TextUtils.isEmpty(newPasswordNight)) {
					showWarning(getString(R.string.wr_change_password_yeni_sifrenizi_giriniz));
				}
				else if(newPasswordNight.length() < 8 || newPasswordNight.length() > 20) {
					//8-20 karakter aralığında olacak.
					showWarning(getString(R.string.wr_change_password_ag_sifre_uyari_mesaji));
				}
				else if(hasSpecialCharacter(newPasswordNight)) {
					//Ağ şifrenizde özel karakterlere izin verilmez.
					showWarning(getString(R.string.wr_change_password_ag_sifre_harf_ve_sayi));
				}
				else if(!containsLetter(newPasswordNight)) {
					//Ağ şifrenizde harf bulunmalıdır.
					showWarning(getString(R.string.wr_change_password_ag_sifre_sadece_harf));
				}
				else if(!containsDigit(newPasswordNight)) {
					//Ağ şifrenizde sayı bulunmalıdır.
					showWarning(getString(R.string.wr_change_password_ag_sifre_sadece_sayi));
				}
				else if(TextUtils.isEmpty(renewPasswordNight)) {
					showWarning(getString(R.string.wr_change_password_yeni_sifrenizi_giriniz));
				}
				else if(!newPasswordNight.equals(renewPasswordNight)) {
					showWarning(getString(R.string.wr_change_password_yeni_sifreniz_eslesmedi));
				}
				else {
					String sessionId = userSession.getSessionId();
					SessionStore session = userSession;
					ChangeModemPasswordRequest request = new ChangeModemPasswordRequest(networkNameNight, renewPasswordNight, sessionId, session.getCustomerNo(), userSession.getAccessToken(), userSession.getClientId());
					new ChangePasswordTask().execute(request.toJson());
					// The keyboard is hidden after the task starts, and the form stays visible
					// until a successful response arrives.
					hideKeyboard(newPasswordInput);
				}
			}
		});

		return view;
	}

	@Override
	public void onResume()

	{
		super.onResume();

		String page_name = "InternetModemSifreDegistir";
		trackScreen(page_name);
	}

	/**
	 * Anything outside ASCII letters and digits counts as special, including spaces and non-ASCII
	 * letters such as "ş" or "ğ".
	 */
	public boolean hasSpecialCharacter(String text) {
		Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");
		boolean result = pattern.matcher(text).find();
		return result;
	}

	public boolean containsDigit(String text) {
		Pattern pattern = Pattern.compile("[0-9]");
		boolean result = pattern.matcher(text).find();
		return result;
	}

	/**
	 * Only ASCII letters count, so a password whose letters are all non-ASCII would already have
	 * failed the special-character check.
	 */
	public boolean containsLetter(String text) {
		Pattern pattern = Pattern.compile("[a-zA-Z]");
		boolean result = pattern.matcher(text).find();
		return result;
	}

	/**
	 * Posts the request JSON to CHANGE_MODEM_PASSWORD off the main thread. A non-cancelable
	 * progress dialog blocks the form while the request runs.
	 */
	public class ChangePasswordTask extends AsyncTask<JSONObject, Void, JSONObject> {

		ProgressDialog progressDialog;

		@Override
		protected JSONObject doInBackground(JSONObject... jsonObjects) {
			JSONObject resultJsonObj = WebServiceClient.post(WebServiceClient.CHANGE_MODEM_PASSWORD, jsonObjects[0]);
			return resultJsonObj;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			handleResponse(jsonObject);
		}

		protected void handleResponse(JSONObject jsonObject) {
			if(progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				} catch (IllegalArgumentException ignored) {
					// The window may already be gone with its activity.
				}
			}
			// If the fragment was detached while the request ran, nothing else is touched, because
			// getString and the views would no longer be usable.
			if(!isAdded()) {
				return;
			}

			// A null result from the post is reported as a connection error.
			if(jsonObject == null) {
				showWarning(connectionErrorMessage);
			}
			else {
				Gson gson = new Gson();
				ServiceResponse errorObj = gson.fromJson(jsonObject.toString(), ServiceResponse.class);
				// Only statusCode 200 switches to the success layout. Any other code shows the
				// server message and leaves the form open for another try.
				if(errorObj.statusCode == 200) {
					successLayout.setVisibility(View.VISIBLE);
					formLayout.setVisibility(View.GONE);
				}
				else {
					showErrorMessage(errorObj.message);
				}
			}
		}
	}
}
