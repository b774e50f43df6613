package com.tt.ohm.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.DialogUtils;
import unnamed.FirmQueryResponse;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.JsonParser;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

public class TelefonBasvuruActivity extends MainActivityUserLogin {

    public int selectedTypeIndex;
	public boolean typeSelected = false;

	public EditTextWithDeleteButton nameInput;
	public EditTextWithDeleteButton surnameInput;
	public EditTextWithDeleteButton phoneInput;

	public Spinner requestTypeSpinner;
	
	public EditTextWithDeleteButton captchaInput2;
	public ImageView captchaImage;
	public  ImageView refreshCaptchaButton;

	public ArrayList<String> typeNames;
	public TypeSpinnerAdapter typeAdapter;

	public TelefonBasvuruActivity() {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				phoneInput.getEditText().setText("");
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telefon_basvurusu);
		
		// Views must be bound before the watchers are attached and before either response callback
		// touches them.
		bindViews();
		
		setupSubmitButton();
		
		// The spinner stays without an adapter until this request answers and populateTypeSpinner
		// runs.
		fetchFirmQuery();
		loadCaptcha();

		attachTextWatchers();
		
	}

	public final void attachTextWatchers() {
		nameInput.addTextWatcher(createValidationWatcher());
		surnameInput.addTextWatcher(createValidationWatcher());
		phoneInput.addTextWatcher(createPhoneWatcher());
		captchaInput2.addTextWatcher(createValidationWatcher());		
	}

	public void bindViews() {

        nameInput = (EditTextWithDeleteButton) findViewById(R.id.et_ad);
        surnameInput = (EditTextWithDeleteButton) findViewById(R.id.et_soyad);
        phoneInput = (EditTextWithDeleteButton) findViewById(R.id.et_gsmNo);

        requestTypeSpinner = (Spinner) findViewById(R.id.spinner_istekTipi);

        View captchaView2 = findViewById(R.id.includedCaptchaView);
        captchaView2.setVisibility(View.VISIBLE);
        captchaImage = (ImageView) captchaView2
                .findViewById(R.id.imageViewCaptcha);
        captchaInput2 = (EditTextWithDeleteButton) captchaView2
                .findViewById(R.id.text_view_uye_captcha_giris);
        captchaInput2.setTypeface(FontProvider.getTypeface(0));
        refreshCaptchaButton = (ImageView) captchaView2
                .findViewById(R.id.btn_refresh_captcha);
		
	}

	/**
	 * Rebuilds typeNames from the server list. An empty list leaves only the placeholder, so
	 * typeSelected can never become true and submission stays disabled.
	 */
	public final void populateTypeSpinner(List<FirmQueryResponse.RequestType> requestTypes) {
		
		typeNames = new ArrayList<String>();
		for (FirmQueryResponse.RequestType t : requestTypes) {
			typeNames.add(t.name);
		}

		// The placeholder must be added last, because getCount() and the initial setSelection both
		// assume it is the final element.
		typeNames.add(getString(R.string.misafir_basvuru_cesidi));

		requestTypeSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						// Only the placeholder sits at position getCount(). Every lower position
						// maps directly to a server request type in typeNames.
						if (position != typeAdapter.getCount()) {
							typeSelected = true;
							selectedTypeIndex = position;

						} else {
							typeSelected = false;
						}
						validateForm();

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		typeAdapter = new TypeSpinnerAdapter();

		requestTypeSpinner.setAdapter(typeAdapter);
		// Position getCount() equals the placeholder's index (size - 1). Selecting it shows the
		// prompt while typeSelected stays false.
		requestTypeSpinner.setSelection(typeAdapter.getCount()); // Show the
																	// placeholder
																	// entry
		
	}

    public void setupSubmitButton() {
		
		initActionBar();
		titleText.setText("Hemen Başvur");
		actionView.setVisibility(View.VISIBLE);
		actionView.setText(R.string.onay);
		actionView.setOnClickListener(submitClickListener);
		
	}
	public View.OnClickListener submitClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			String validationMessage = validateForm();
			// An empty message from validateForm is the only signal that every field passed.
			if (validationMessage.equalsIgnoreCase("")) {
				submitOrder();
			} else {
				DialogUtils.show(validationMessage, hostActivity,
						DialogUtils.DIALOG_TYPE_INFO, null);
			}

		}
	};
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}

    @Override
    public void loadCaptcha() {
		HttpRequest httpRequest = new HttpRequest(hostActivity,
				captchaCallback2);
		RequestParams params = RequestParams.createCaptcha();

		httpRequest.setParams(params);
		httpRequest.setUrl("/rest/generateNativeCaptcha");
		httpRequest.setShowProgress(true);
		httpRequest.execute(new Integer[] { 3 });
	}
    public ResponseCallback captchaCallback2 = new ResponseCallback() {
		
		@Override
		public void onResponse(String result) {
			
			if (result != null) {
				
				// The captcha request leaves its image in a file under the app's files directory.
				// Only a non-null result is taken to mean the file is ready to decode.
				final Bitmap captchaBitmap = BitmapFactory
						.decodeFile(hostActivity.getFilesDir() + "/"
								+ AppConstants.CAPTCHA_FILE_NAME);
				captchaImage.setImageBitmap(captchaBitmap);
				// The refresh button starts working only after the first captcha loads. Each
				// refresh re-registers the same kind of listener.
				refreshCaptchaButton.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View arg0) {
						loadCaptcha();
					}
				});
			}
			
		}
	};
	
    public void fetchFirmQuery() {

		HttpRequest httpRequest = new HttpRequest(hostActivity,
				firmQueryCallback);
		RequestParams params = RequestParams.createEmpty();

		httpRequest.setParams(params);
		httpRequest.setUrl("/rest/misafirOnTalepFirmaQuery");
		httpRequest.setShowProgress(true);
		httpRequest.execute(new Integer[] { 0 });

	}

	public void submitOrder() {

		HttpRequest httpRequest = new HttpRequest(hostActivity, orderCallback);
		RequestParams params = RequestParams.create(
				nameInput.getText().toString(), surnameInput.getText()
						.toString(), phoneInput.getText().toString(),
				captchaInput2.getText().toString(),
				""
						+ typeNames.get(selectedTypeIndex));

		httpRequest.setParams(params);
		httpRequest.setUrl("/rest/misafirOnSiparisOlustur");
		httpRequest.setShowProgress(true);
		httpRequest.execute(new Integer[] { 0 });
	}
	
	public TextWatcher createValidationWatcher() {
		return new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				validateForm();
			}
		};
	}

	/**
	 * Checks fields in a fixed order and returns the message for the first failure only. An empty
	 * result means the form is complete. As a side effect, it enables the action button only when
	 * every check passes.
	 */
	public final String validateForm() {
		String message = "";

		boolean shouldSubmit = true;

		if (!InputValidator.validate(nameInput.getEditText(), true)) {
			shouldSubmit = false;
			message = getString(R.string.ad_eksik);
		} else if (!InputValidator.validate(surnameInput.getEditText(), true)) {
			shouldSubmit = false;
			message = getString(R.string.soyad_eksik);
		} else if (phoneInput.getText().toString().length() != 10) {
			shouldSubmit = false;
			message = getString(R.string.ERRMSG_TELEFON_NO);
		} else if (!typeSelected) {
			shouldSubmit = false;
			message = getString(R.string.basvuru_seciniz);
		} else if (!(captchaInput2.getText().toString().length() > 5)) {
			shouldSubmit = false;
			message = getString(R.string.captchaeksik);
		}

		if (shouldSubmit) {
			actionView.setEnabled(true);
		} else {
			actionView.setEnabled(false);
		}

		return message;
	}

	public TextWatcher createPhoneWatcher() {
		return new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String firstDigit = s.toString().trim();

				// Only 5 is accepted as the first digit
				if ((firstDigit.length() == 1)
						&& (firstDigit.equals("0") || firstDigit.equals("1")
								|| firstDigit.equals("2")
								|| firstDigit.equals("3")
								|| firstDigit.equals("4")
								|| firstDigit.equals("6")
								|| firstDigit.equals("7")
								|| firstDigit.equals("8") || firstDigit
									.equals("9"))) {
					// Clearing the text triggers this watcher again with an empty value, which
					// goes to validateForm.
					s.clear();
					DialogUtils
							.show(getString(R.string.telefon_no_sifirla_baslamaz_misafir),
									hostActivity, DialogUtils.DIALOG_TYPE_INFO,
									null);
				} else {
					validateForm();
				}
			}
		};
	}
	
    public ResponseCallback firmQueryCallback = new ResponseCallback() {

		@Override
		public void onResponse(String result) {
			
			// A null result is ignored silently, so the spinner stays unpopulated.
			if (result != null) {

				try {
					JSONObject resultJSON = new JSONObject(result);
					// On success, the body is parsed again into FirmQueryResponse. On failure, the
					// server's description text is shown instead.
					if (resultJSON.getBoolean("success")) {

						JsonParser parser = new JsonParser();

						FirmQueryResponse firmQuery = parser.parse(
								result,FirmQueryResponse.class);
						populateTypeSpinner(firmQuery.requestTypes);

					} else {
						DialogUtils.show(resultJSON.getString("description"),
								hostActivity, DialogUtils.DIALOG_TYPE_INFO,
								null);
					}

				} catch (JSONException je) {
					DialogUtils.show("", hostActivity,
							DialogUtils.DIALOG_TYPE_ERROR, null);
				}

			}
			
		}
	};
	
    public ResponseCallback orderCallback = new ResponseCallback() {

        @Override
        public void onResponse(String result) {

            if (result != null) {

                try {
                    JSONObject resultJSON = new JSONObject(result);
                    // Only a successful order passes finishHandler to the dialog, so the screen
                    // closes after the user dismisses it. On failure, the form stays open for
                    // correction.
                    if (resultJSON.getBoolean("success")) {
                        DialogUtils.show(resultJSON.getString("description"),
                                hostActivity, DialogUtils.DIALOG_TYPE_INFO,
                                finishHandler);

                    } else {
                        DialogUtils.show(resultJSON.getString("description"),
                                hostActivity, DialogUtils.DIALOG_TYPE_INFO,
                                null);
                    }

                } catch (JSONException je) {
                    DialogUtils.show("", hostActivity,
                            DialogUtils.DIALOG_TYPE_ERROR, null);
                }
            }
        }

    };

	/**
	 * Closes the host activity once the success dialog hands back a message.
	 */
	public Handler finishHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			hostActivity.finish();
		}
	};
    @Override
    public void initViews() {

    }
	/**
	 * Adapter over typeNames whose last entry is a placeholder prompt. The spinner can show it as
	 * the current selection, but it never appears in the drop-down list.
	 */
	public class TypeSpinnerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The placeholder is the last element, so it is left out of the count. For example, 3
			// request types plus the placeholder give size 4 and count 3, so only positions 0 to 2
			// are listed.
			return typeNames.size() - 1;
		}

		@Override
		public String getItem(int position) {
			return typeNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = LayoutInflater.from(hostActivity).inflate(
					R.layout.spinner_rows2, null);

			TextView typeNameTextView = (TextView) row
					.findViewById(R.id.textView1);
			typeNameTextView.setText(typeNames.get(position));
			typeNameTextView
					.setTypeface(FontProvider.getTypeface(0));
			if (typeNames.get(position) != getString(R.string.arizatipi_selected_spinner)) {
				typeNameTextView.setTextColor(hostActivity.getResources()
						.getColor(R.color.et_color));

			} else {
				typeNameTextView.setTextColor(R.color.et_hintcolor);
			}

			return row;
		}
	}
}
