package com.tt.ohm.misafir;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.DialogUtils;
import unnamed.FaultResponse;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.QueryResponse;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.TextChangeListener;

/**
 * Guest fault query: takes a phone number and a captcha, then lists the matching faults.
 */
public class MisafirArizaSorgulaFragment extends BaseMisafirFragment {
	public EditTextWithDeleteButton phoneField;
	public EditTextWithDeleteButton captchaField;
	public ImageView refreshButton;
	public ImageView captchaImage;
	public QueryResponse response;
	public FaultResponse faultResponse = null;
	public String phoneNumber;
	public View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (isInputValid()) {
				submitQuery();
			} else {
				StringBuilder builder = new StringBuilder("");
				if (!InputValidator.isFilled(phoneField.getEditText())) {
					builder.append(context.getString(R.string.misafirarizasorgu_telno))
							.append("\n");
				} else {
					if (!InputValidator.isValidPhone(phoneField.getEditText(), true)) {
						builder.append(
								"L\u00fctfen telefon numaras\u0131n\u0131 ba\u015f\u0131nda '0' olmadan 10 haneli olarak giriniz.")
								.append("\n");
					}
				}
				// A captcha of 5 characters or fewer is too short, so it needs at least 6.
				if (captchaField.getText().toString().length() <= 5) {
					builder.append(context.getString(R.string.misafirarizasorgu_captcha)).append("\n");
				}
				
				showMessage(builder.toString(), DialogUtils.ERROR_TYPE);
			}
		}
	};
	public ResponseCallback captchaCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {
			if (response != null) {

				// The captcha request leaves the image in the app files directory, so this reads
				// it from there instead of from the response.
				String filePath = activity.getFilesDir() + "/"
						+ AppConstants.captchaFileName;
				Bitmap bmp = BitmapFactory.decodeFile(filePath);
				captchaImage.setImageBitmap(bmp);
				// Text from the previous image is cleared because the new captcha differs.
				captchaField.setText("");
				refreshButton
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadCaptcha();
							}
						});
			}
		}
	};

	public ResponseCallback queryCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {
			if (response != null) {
				try {

					JSONObject data = new JSONObject(response);
					boolean success = data.getBoolean("success");
					String description = data.getString("description");
					String code = data.getString("code");

					if (success) {
						// The code comes back as the text "null" on success, so both the null and
						// the text case count as no error.
						if (code == null || code.equals("null")) { 
							MisafirArizaSorgulaFragment.this.response = new QueryResponse();
							MisafirArizaSorgulaFragment.this.response = jsonParser.parse(response, QueryResponse.class);

							handleResponse();
						}

					} else {
						// The captcha is reloaded before every error, since each attempt consumes
						// it.
						loadCaptcha();
						showError(description);
					}
				} catch (Exception e) {
					loadCaptcha();
					showError(context.getString(R.string.inaktiftelefonno));
				}
			} else {
				loadCaptcha();
				showError(context.getString(R.string.inaktiftelefonno));
			}
		}
	};

	public final boolean isInputValid() {
		boolean phoneCheck = InputValidator.isValidPhone(
				phoneField.getEditText(), true);
		// Phone validity is checked first but only counts when the captcha is long enough.
		if (captchaField.getText().toString().length() <= 5) {
			return false;
		} else {
			return phoneCheck;
		}
	}

	public void hideKeyboard() {
		try {
			InputMethodManager inputManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 0);
			if (captchaField.getEditText() != null
					&& phoneField.getEditText() != null) {
				phoneField.getEditText().clearFocus();
				captchaField.getEditText().clearFocus();
			}
		} catch (Exception e) {
			;
		}

	}

	public void handleResponse() {
		// faultResponse is only checked when response is null.
		boolean hasData = false;
		if (response != null) {
			hasData = response.items != null && response.items.size() > 0;
		} else if (faultResponse != null) {
			hasData = faultResponse.bills != null
					&& faultResponse.bills.size() > 0;
		}

		// An empty result also needs a new captcha before the user can try again.
		if (!hasData) {
			loadCaptcha();
			showError(context.getString(R.string.ariza_bilgileri));
		} else { 
			navigateToResults();
		}
	}

	public final void navigateToResults() {
		Fragment fragment = new MisafirArizaSorgulamaListFragment();
		Bundle bundle = new Bundle();
		QueryResponse mResponse = response;
			// A null response leaves the bundle without a header or items.
			if (mResponse != null) {
				bundle.putString("MenuHeaderName",
						context.getString(R.string.arizadurumu));
				bundle.putParcelableArrayList("MisafirArizaSorgulamaListFragment",
						mResponse.items);
			}
		
		fragment.setArguments(bundle);
		activity.showFragment(BaseActivity.getFragmentContainer(),
				fragment, true);
		hideKeyboard();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.misafir_ariza_sorgula, container, false);
		activity.exitOnBack = false;
		
		try {
			// Results from an earlier query are dropped whenever the view is rebuilt.
			faultResponse = null;
			response = null;
			phoneField = (EditTextWithDeleteButton) view.findViewById(R.id.misafir_ariza_durum_telefon_no);
			setupTextField(phoneField);
			phoneField.setTypeface(FontProvider.getFont(0));
			View v = view.findViewById(R.id.includedCaptchaView);

			v.setVisibility(View.VISIBLE);
			captchaImage = (ImageView) v.findViewById(R.id.imageViewCaptcha);
			captchaField = (EditTextWithDeleteButton) v
					.findViewById(R.id.text_view_uye_captcha_giris);
			captchaField.setTypeface(FontProvider.getFont(0));
			setupTextField(captchaField);
			refreshButton = (ImageView) v
					.findViewById(R.id.btn_refresh_captcha);
		} catch (Exception e) {
			showLoadError();
		}
		return view;
	}

	@Override
	public void onResume() {
		// A new captcha is fetched on every resume, so returning from the results screen shows a
		// fresh one.
		loadCaptcha();
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		phoneField.requestFocus();
		showKeyboard(phoneField);
	}

	@Override
	public void setupHeader() {
		headerName = getArguments().getString("MenuHeaderName");
		headerView.setText(headerName);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setText(R.string.accept);

		actionButton.setOnClickListener(submitListener);
	}

	public void loadCaptcha() {
		HttpRequest request = new HttpRequest(activity, captchaCallback);
		request.setParams(RequestParams.getCaptchaParams());
		request.setUrl("/rest/generateNativeCaptcha");
		request.setProgressEnabled(true);

		request.execute(new Integer[] { 3 });
	}

	public void submitQuery() {
		phoneNumber = phoneField.getText().toString().trim();
		String captcha = captchaField.getText().toString().trim();

		HttpRequest request = new HttpRequest(activity, queryCallback);
		request.setParams(RequestParams.getQueryParams(phoneNumber, captcha));
		request.setUrl("/rest/misafirArizaSorgulaAll");
		request.setProgressEnabled(true);
		request.setProgressMessage(context.getString(R.string.processing));
		request.execute(new Integer[] { 0 });
	}

	public void setupTextField(EditTextWithDeleteButton fld) {
		fld.addTextWatcher(new TextChangeListener(fld) {

			@Override
			public void onTextChanged(EditText editText, String value) {
				// Move to the captcha field once a full number is entered
				if (value.length() == 10 && captchaField.getEditText().getText().toString().length() == 0) {
					if (captchaField.getEditText().requestFocus()) {
						activity.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					}
				}
				
				if (isInputValid()) {
					actionButton.setEnabled(true);
				} else {
					actionButton.setEnabled(false);
				}  
			}
		});
	}

	
}
