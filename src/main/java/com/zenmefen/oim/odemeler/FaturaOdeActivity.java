package com.zenmefen.oim.odemeler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.R;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.CreateTokenRequestModel;
import com.zenmefen.oim.models.RegisterVaultResponseModel;
import com.zenmefen.oim.models.Secure3dSecureStatusModel;
import com.zenmefen.oim.models.Secure3dTokenModel;
import com.zenmefen.oim.models.User;
import com.crashlytics.android.Crashlytics;
import com.norroto.common.monthyearpicker.MonthYearTextView;
import com.zenmefen.oim.analytics.events.PaymentEvent;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.AmountParser;
import unnamed.AppLog;
import unnamed.BillService;
import unnamed.CardInputSource;
import unnamed.CardInputUtils;
import unnamed.CardScanEvent;
import unnamed.DialogUtils;
import unnamed.ErrorReporter;
import unnamed.NfcReadEvent;
import unnamed.PaymentGatewayRequest;
import unnamed.PaymentGatewayService;
import unnamed.PaymentOptions;
import unnamed.PaymentStatusService;
import unnamed.PaymentTracker;
import unnamed.RequestCallback;
import unnamed.ResponseCallback;
import unnamed.ResultCode;
import unnamed.TextHelper;

/**
 * Bill payment screen. The pay button fetches the 3-D Secure status first, then either creates a
 * payment-gateway token and opens the secure web flow, or registers the card in the vault and pays
 * at once.
 */
public class FaturaOdeActivity extends BaseMobileActivity {

	// Set when the user is sent to the app settings to grant the camera permission
	static boolean pendingCameraScan;

	BillInfoBean billInfo;

	Secure3dSecureStatusModel secureStatus;
	Secure3dTokenModel secureTokenModel;
	RegisterVaultResponseModel vaultModel;

	private final String statusKey = "status";
	private final String tokenKey = "token";
	private final String registerKey = "register";
	TextView dateText;
	EditText cvvEdit;
	TextView amountText;
	EditText cardNumberEdit;
	MonthYearTextView expiryText;
	TextView monthNameText;
	EditText nameEdit;
	Button payButton;

	String firstName = "";
	String lastName = "";
	String identityNo = "";
	boolean otherPhone = false;
	boolean nfcAvailable = true;

	LinearLayout paymentOptionLayout;

	private boolean secure3DEnabled;
	private String pgwToken;
	private String clientSuccessUrl;
	private String clientFailUrl;
	int paymentType = 1;

	boolean nfcScanned = false;
	boolean cardIoScanned = false;

	private static final String logTag = FaturaOdeActivity.class.getSimpleName();

	/**
	 * Opens the screen for a result with request code 1012, so the caller can see the RESULT_OK
	 * that finishPayment sets.
	 */
	public static void start(Activity activity, BillInfoBean billInfoBean, boolean otherPhone, int payType) {
		Intent i = new Intent(activity, FaturaOdeActivity.class);
		i.putExtra("billinfo", billInfoBean);
		i.putExtra("other", otherPhone);
		i.putExtra("type", payType);
		activity.startActivityForResult(i, 1012);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes a scan only if the user went to the app settings from the rationale dialog and
		// came back with the camera permission granted. Clearing the flag first keeps a later
		// resume from starting a second scanner.
		if (pendingCameraScan && ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			pendingCameraScan = false;
			startCardScanner();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The three response models are saved so that the 3-D Secure result delivered to
		// onActivityResult after a recreate can still build the payment parameters from them.
		super.onSaveInstanceState(outState);
		outState.putParcelable(statusKey, secureStatus);
		outState.putParcelable(tokenKey, secureTokenModel);
		outState.putParcelable(registerKey, vaultModel);
	}

	/**
	 * Entry point of the pay flow. When 3-D Secure is on, the token is requested and the status is
	 * saved with it. When it is off, the status is saved with no token and the card goes to the
	 * vault. A connection error or a thrown exception resets the saved state to non-secure.
	 */
	final void requestSecureStatus() {
		try {
			PaymentStatusService.checkStatus(this, billInfo.getTelephoneNumber(), "t", "payment", false, new RequestCallback<Secure3dSecureStatusModel>() {
				@Override
				public void onSuccess(Secure3dSecureStatusModel carrierOIMResponse) {
					secureStatus = carrierOIMResponse;
					// This branch choice has to agree with secure3DEnabled, which sendPayment
					// later reads to decide which model supplies the token and bankId fields.
					if (carrierOIMResponse.isSecure3DEnabled()) {
						CreateTokenRequestModel tokenServiceRequestModel = CreateTokenRequestModel.getTokenServiceRequestModel(
								carrierOIMResponse, firstName, CardInputUtils.strip(identityNo), lastName, billInfo.getBillAmount()
						);
						startPgwPayment(carrierOIMResponse, tokenServiceRequestModel);
					} else {
						// This must run before payWithVault, because sendPayment reads
						// secure3DEnabled once the vault registration succeeds.
						saveSecureStatus(carrierOIMResponse, null);
						payWithVault(carrierOIMResponse);
					}

				}

				@Override
				public void onError(String response) {
					showError(response);
				}

				@Override
				public void onFailure(String response) {
					showMessage(response);
				}

				@Override
				public void onNoData() {
					saveSecureStatus(null, null);
				}
			});
		} catch (Exception e) {
			Crashlytics.logException(e);
			saveSecureStatus((Secure3dSecureStatusModel) null, (String) null);
		}
	}

	private void payWithVault(Secure3dSecureStatusModel status) {
		PaymentGatewayService.registerVault(this, billInfo.getTelephoneNumber(), status, firstName, CardInputUtils.strip(this.identityNo), lastName,
				this.billInfo.getBillAmount(), new RequestCallback<RegisterVaultResponseModel>() {
					@Override
					public void onSuccess(RegisterVaultResponseModel response) {
						// vaultModel has to be set before sendPayment, since
						// buildPaymentParams(false) reads the vault id and the authorized bank
						// from it.
						vaultModel = response;
						sendPayment();
					}

					@Override
					public void onError(String response) {
						showError(response);
					}

					@Override
					public void onFailure(String response) {
						showMessage(response);
					}

					@Override
					public void onNoData() {
						saveSecureStatus((Secure3dSecureStatusModel) null, (String) null);
					}
				});
	}

	private void startPgwPayment(final Secure3dSecureStatusModel status, CreateTokenRequestModel requestModel) {
		PaymentGatewayService.createToken(this, billInfo.getTelephoneNumber(), status.getHeader(), requestModel, status.getPgwUrl(),
				new RequestCallback<Secure3dTokenModel>() {
					@Override
					public void onSuccess(Secure3dTokenModel carrierOIMResponse) {
						// The order here matters: the token model feeds buildPaymentParams(true),
						// and saveSecureStatus sets pgwToken and the client URLs that threeDSecure
						// reads.
						secureTokenModel = carrierOIMResponse;
						saveSecureStatus(status, carrierOIMResponse.getToken());
						threeDSecure();
					}

					@Override
					public void onError(String response) {
						showError(response);
					}

					@Override
					public void onFailure(String response) {
						showMessage(response);
					}

					@Override
					public void onNoData() {
						saveSecureStatus((Secure3dSecureStatusModel) null, (String) null);
					}
				});
	}

	/**
	 * A null status clears every 3-D Secure field and disables the secure path. Otherwise the
	 * enabled flag and the redirect URLs come from the status, and the token is stored exactly as
	 * passed in, which may be null.
	 */
	private void saveSecureStatus(Secure3dSecureStatusModel status, String pgwToken) {
		if (status == null) {
			secure3DEnabled = false;
			this.pgwToken = null;
			this.clientSuccessUrl = null;
			this.clientFailUrl = null;
		} else {
			secure3DEnabled = status.isSecure3DEnabled();
			this.clientSuccessUrl = status.getClientSuccessUrl();
			this.clientFailUrl = status.getClientFailUrl();
			this.pgwToken = pgwToken;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle(getString(R.string.payment_info));
		setContentView(R.layout.activity_fatura_odeme);

		// Only the response models are restored here. The flags and URLs set by saveSecureStatus
		// are not saved and start from their defaults.
		if (savedInstanceState != null) {
			secureStatus = savedInstanceState.getParcelable(statusKey);
			vaultModel = savedInstanceState.getParcelable(registerKey);
			secureTokenModel = savedInstanceState.getParcelable(tokenKey);
		}

		try {
			Bundle bundle = getIntent().getExtras();
			// If the extras are missing, the error is only reported. billInfo then stays null and
			// the lines below, which use it without checks, will throw.
			billInfo = bundle.getParcelable("billinfo");
			otherPhone = bundle.getBoolean("other");
			paymentType = bundle.getInt("type");
		} catch (Exception e) {
			AppLog.error(logTag, "Error parsing billInfoBean", e);
			ErrorReporter.report(e, "FaturaOdeActivity#onCreate");
		}

		String formattedText = "";
		if (otherPhone) {
			formattedText = "<b>" + billInfo.getTelephoneNumber() + "</b> numaralı hat için";
		} else {
			String stringDate = billInfo.getDueDate();
			// The due date is read as yyyyMMdd and needs at least 8 characters; for example
			// "20240315" becomes "2024.03.15" and is then shown as "15.03.2024". If the parse
			// fails, date stays null and format(date) below throws.
			stringDate = stringDate.substring(0, 4) + "." + stringDate.substring(4, 6) + "." + stringDate.substring(6, 8);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
			Date date = null;
			try {
				date = sdf.parse(stringDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
			String strDueDate = formatter.format(date);

			formattedText = "Son ödeme tarihi <b>" + strDueDate + "</b>";
		}

		dateText = (TextView) findViewById(R.id.textViewFatura);
		dateText.setText(Html.fromHtml(formattedText));
		monthNameText = (TextView) findViewById(R.id.textViewMonthName);
		monthNameText.setText(billInfo.getMonthName());
		amountText = (TextView) findViewById(R.id.textViewFaturaAmountText);

		// The bill amount has to be a plain decimal string, because Double.parseDouble throws on
		// any other format.
		amountText.setText(TextHelper.formatAmount(Double.parseDouble(billInfo.getBillAmount())));
		nameEdit = (EditText) findViewById(R.id.txt_cardholder_name);
		nameEdit.setText("Android Odeme");
		cardNumberEdit = (EditText) findViewById(R.id.txt_card_number);
		cardNumberEdit.addTextChangedListener(CardInputUtils.cardNumberWatcher());
		cvvEdit = (EditText) findViewById(R.id.txt_card_cvc_cvv);
		cvvEdit.addTextChangedListener(cvvWatcher);
		expiryText = (MonthYearTextView) findViewById(R.id.expiryText);
		payButton = (Button) findViewById(R.id.payButton);
		payButton.setOnClickListener(payClickListener);

		paymentOptionLayout = (LinearLayout) findViewById(R.id.linearLayoutPaymentOptions);
		// One listener serves both views, and the view id decides whether it starts the payment or
		// opens the card-entry options.
		paymentOptionLayout.setOnClickListener(payClickListener);

		if (PaymentOptions.isVisible()) {
			paymentOptionLayout.setVisibility(View.VISIBLE);
		}

		if (NfcAdapter.getDefaultAdapter(this) == null) {
			nfcAvailable = false;
		}
	}

	View.OnClickListener payClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.payButton) {
				requestSecureStatus();
			} else if (v.getId() == R.id.linearLayoutPaymentOptions) {
				onPayClicked();
			}
		}
	};

	private HashMap<String, String> buildPaymentParams(boolean secure3D) {
		HashMap<String, String> params = new HashMap<>();
		params.put("accessType", billInfo.getAccessType());
		params.put("billAmount", billInfo.getBillAmount());
		params.put("billNo", billInfo.getBillNo());
		params.put("billPeriod", billInfo.getPaymentPeriod());
		params.put("billSeqNo", billInfo.getBillSeqNo());
		params.put("billStatus", billInfo.getBillStatus());
		params.put("custNumber", billInfo.getCustomerNumber());
		params.put("dueDate", billInfo.getDueDate());
		params.put("phoneNumber", billInfo.getTelephoneNumber());
		params.put("referenceNo", billInfo.getReferenceNo());
		params.put("billType", billInfo.getBillType());
		params.put("stan", billInfo.getStan());

		// The secure path takes the token and bank from the gateway token model and sends the name
		// Base64-encoded with the platform default charset. The vault path takes them from the
		// vault model and sends the name as is. Both paths need secureStatus to have a header.
		if (secure3D) {
			params.put("tid", this.secureStatus.getHeader().getTrackId());
			params.put("token", this.secureTokenModel.getToken());
			params.put("bankId", this.secureTokenModel.getBankId());
			params.put("name", Base64.encodeToString(billInfo.getName().getBytes(), Base64.DEFAULT));
		} else {
			params.put("tid", secureStatus.getHeader().getTrackId());
			params.put("token", vaultModel.getVaultId());
			params.put("bankId", vaultModel.getAuthorizedBank());
			params.put("name", billInfo.getName());
		}

		return params;
	}

	public void threeDSecure() {
		// This uses the pgwToken and the URLs stored by saveSecureStatus. Its outcome comes back
		// to onActivityResult with request code 3012.
		PaymentGatewayRequest webRequest = new PaymentGatewayRequest(this.pgwToken, this.clientSuccessUrl, this.clientFailUrl, false);
		webRequest.start(this, webRequest);
	}

	final void sendPayment() {
		// secure3DEnabled picks which stored model provides the token, so the model for that path
		// must already be set.
		BillService.payBill(this, buildPaymentParams(secure3DEnabled), billInfo.getTelephoneNumber(), new ResponseCallback() {
			@Override
			public void onResponse(String response) {
				// the answer comes to onSuccess or onFailure
			}

			@Override
			public void onSuccess(String message) {
				setResult(RESULT_OK);
				AveaOIMApplication.getInstance().setInvoiceRefreshNeeded(true);
				try {
					// The amount is parsed back from the displayed text rather than from billInfo.
					// Any parse failure is only logged and does not affect the success dialog.
					long amount = (long) AmountParser.parse(amountText.getText().toString());
					if (amount > 0) {
						// Only one source is logged. The scan flags are kept mutually exclusive by
						// onActivityResult, so a card read by NFC is never also counted as a
						// card.io scan.
						if (nfcScanned) {
							logEvent(new PaymentEvent(CardInputSource.NFC, amount));
						} else if (cardIoScanned) {
							logEvent(new PaymentEvent(CardInputSource.CardIO, amount));
						} else {
							logEvent(new PaymentEvent(CardInputSource.Normal, amount));
						}
					}
				} catch (Exception e) {
					Crashlytics.logException(e);
				}

				String displayMessage = message;
				// An empty server message falls back to a localized default text, fetched by key.
				if (TextUtils.isEmpty(message)) {
					displayMessage = TextHelper.getMessage(FaturaOdeActivity.this, R.string.text_success_payment, "2448");
				}
				DialogUtils.showDialog(FaturaOdeActivity.this, null, displayMessage, false, null, null, successHandler, null);
			}

			@Override
			public void onFailure(String message) {
				String displayMessage = message;
				if (TextUtils.isEmpty(message)) {
					displayMessage = TextHelper.getMessage(FaturaOdeActivity.this, R.string.text_payment_failed, "2449");
				}
				DialogUtils.showDialog(FaturaOdeActivity.this, null, displayMessage, false, getString(R.string.button_title_close), new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
					}
				});
			}

			@Override
			public void onConnectionError() {
				showConnectionError(new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
					}
				});
			}
		});
	}

	final void finishPayment() {
		// The bill payment journey is reported only when it is active. The result is RESULT_OK
		// either way.
		if (PaymentTracker.getInstance().isEnabled("10077")) {
			PaymentTracker.getInstance().track();
		}
		setResult(RESULT_OK);
		finish();
	}

	TextWatcher cvvWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// This reads the field length instead of s, and closes the keyboard once exactly three
			// characters are entered.
			if (cvvEdit.getText().length() == 3) {
				hideKeyboard();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	Handler successHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Payment types other than 1 and 2 do not close the screen after a successful payment.
			if (paymentType == 1) {
				finishPayment();
			} else if (paymentType == 2) {
				if (User.getInstance().getCustomerBean().getCustomerGroup() == 1) {
					finishPayment();
				} else {
					finishPayment();
				}
			}
		}
	};

	public void clearCardFields() {
		cardNumberEdit.getText().clear();
		expiryText.setText("");
		cvvEdit.getText().clear();
	}

	public void startCardScanner() {
		Intent intent = new Intent(this, CardIOActivity.class);

		// The scanner asks for the expiry only. CVV, postal code and holder name are not
		// requested, so those result branches below normally do not run.
		intent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
		intent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
		intent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
		intent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false);
		intent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, false);
		intent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, false);
		intent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
		intent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, getString(R.string.textview_read_instruction_text));
		intent.putExtra("io.card.payment.intentSenderIsPayPal", false);
		intent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, getResources().getColor(R.color.header_bg_avea2));

		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the card.io scan, 2 is NfcActivity and 3012 is the 3-D Secure web
		// flow.
		if (requestCode == 1) {
			String resultDisplayStr;
			if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {

				cardIoScanned = true;
				nfcScanned = false;

				logEvent(new CardScanEvent());

				CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

				resultDisplayStr = "Card Number: " + scanResult.getRedactedCardNumber() + "\n";
				cardNumberEdit.setText(scanResult.getFormattedCardNumber());

				if (scanResult.isExpiryValid()) {
					String month = String.valueOf(scanResult.expiryMonth);
					// The month is padded to two digits, so month 3 of 2027 is shown as "03.2027".
					if (month.length() == 1) {
						month = "0" + month;
					}

					resultDisplayStr +=
							"Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";

					expiryText.setText(month + "." + scanResult.expiryYear);
				}

				if (scanResult.cvv != null) {
					resultDisplayStr += "CVV has " + scanResult.cvv.length() + " digits.\n";
					cvvEdit.setText(scanResult.cvv);
				}

				if (scanResult.postalCode != null) {
					resultDisplayStr += "Postal Code: " + scanResult.postalCode + "\n";
				}

				if (scanResult.cardholderName != null) {
					cardNumberEdit.setText(scanResult.cardholderName);
				}

				AppLog.d(getPackageName(), "resultDisplayStr: " + resultDisplayStr);
			}
		} else if (requestCode == 2) {
			// -1 is Activity.RESULT_OK. On this path data is expected to be non-null and to hold a
			// "map" extra, because neither is checked.
			if (resultCode == -1) {
				logEvent(new NfcReadEvent());

				nfcScanned = true;
				cardIoScanned = false;

				// The CVV and name are cleared first, so that values from an earlier entry are not
				// mixed with the card that was just read.
				cvvEdit.getText().clear();
				nameEdit.getText().clear();

				HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("map");

				if (map.get("holderFirstname") != null && map.get("holderLastname") != null) {
					String name = map.get("holderFirstname") + " " + map.get("holderLastname");
					nameEdit.setText(name);
				}
				if (map.get("cardNumber") != null) {
					String cardNumber = map.get("cardNumber");
					cardNumber = formatCardNumber(cardNumber);
					cardNumberEdit.setText(cardNumber);
				}

				if (map.get("expireDate") != null) {
					String expireDate = map.get("expireDate");
					expiryText.setText(expireDate);
				}
			}
		} else if (requestCode == 3012) {
			if (data != null) {
				// A missing result code counts as FAILURE. Every code except CANCELED,
				// REDIRECTION_ERROR and FAILURE leads to the payment being sent.
				int ret_code = data.getIntExtra("res_code", ResultCode.FAILURE.getStatus());
				if (ret_code == ResultCode.CANCELED.getStatus()) {
					showResultError(getString(R.string.text_transaction_cancelled), "Back Button Pressed", "1", ret_code);
				} else if (ret_code == ResultCode.REDIRECTION_ERROR.getStatus()
						|| ret_code == ResultCode.FAILURE.getStatus()) {
					String f_detail = data.getStringExtra("f_detail");
					showResultError(getString(R.string.text_error_alert), f_detail, "0", ret_code);
				} else {
					secure3DEnabled = true;
					sendPayment();
				}
			} else {
				showResultError(getString(R.string.text_error_alert), "Intent data is null onActivityResult", "2", ResultCode.UNKNOWN_ERROR.getStatus());
			}
		}
	}

	private void showResultError(String message, String detail, String code, int returnCode) {
		DialogUtils.showDialog(this, null, message, false, getString(R.string.button_title_close), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		});
		if (PaymentStatusService.shouldLogError(returnCode)) {
			// secureStatus must not be null at this point, while its header may be null, in which
			// case an empty track id is sent.
			PaymentStatusService.logPaymentError(this, secureStatus.getHeader() != null ? secureStatus.getHeader().getTrackId() : "", code, detail, billInfo.getTelephoneNumber());
		}
	}

	/**
	 * Puts a space after every fourth character and trims the trailing one. For example
	 * "1234567812345678" becomes "1234 5678 1234 5678" and a 6-character input becomes "1234 56".
	 */
	public String formatCardNumber(String cardNumber) {
		StringBuffer strBuff = new StringBuffer();
		for (int index = 1; index <= cardNumber.length(); index++) {
			strBuff.append(cardNumber.charAt(index - 1));
			if (index % 4 == 0) {
				strBuff.append(" ");
			}
		}
		cardNumber = strBuff.toString().trim();
		return cardNumber;
	}

	public void onPayClicked() {
		// PIN reminder state 0 means the reminder dialog has not yet been shown. showAuthDialog
		// sets it to 1, and when the dialog closes, errorHandler carries on with card entry.
		if (preferences.getPinReminderState() == 0) {
			showAuthDialog();
		} else if (nfcAvailable) {
			showNfcChoiceDialog();
		} else {
			checkCameraPermission();
		}

	}

	Handler errorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (nfcAvailable) {
				showNfcChoiceDialog();
			} else {
				checkCameraPermission();
			}

		}
	};

	public void showAuthDialog() {
		preferences.setPinReminderState(1);
		DialogUtils.showDialog(this, null, TextHelper.getMessage(this, R.string.tutorial_text, "3180"), true,
				getString(R.string.dialog_button_text_remember_pin), getString(R.string.dialog_button_text_remind_later),
				errorHandler, null);
	}

	public void showNfcChoiceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.fragment_payment_options, null);
		builder.setView(view);
		builder.setCancelable(true);
		LinearLayout nfcLayout = (LinearLayout) view.findViewById(R.id.linearLayoutNfc);
		LinearLayout manualLayout = (LinearLayout) view.findViewById(R.id.linearLayoutButtonManual);
		TextView cancelText = (TextView) view.findViewById(R.id.textViewCancel);

		final Dialog dialog = builder.create();
		nfcLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(FaturaOdeActivity.this, NfcActivity.class);
				startActivityForResult(intent, 2);
			}
		});

		manualLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				checkCameraPermission();
			}
		});

		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	final void checkCameraPermission() {
		// True means the permission is not yet granted and a request or the rationale dialog is
		// pending. In that case the scan starts later, from onRequestPermissionsResult or from
		// onResume.
		boolean delay = checkPermission(this, android.Manifest.permission.CAMERA, getString(R.string.permission_dialog_explanation_camera), 0);
		if (!delay) {
			clearCardFields();
			startCardScanner();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 0: {
				// An empty grantResults array means the request was interrupted, which is treated
				// as denied.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startCardScanner();
				}
			}
		}
	}

	/**
	 * Returns false only when the permission is already granted. Callers should proceed right away
	 * only in that case.
	 */
	public boolean checkPermission(final Activity activity, final String permission, String message, final int permissionRequestCode) {
		if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				// Show an explanation whose positive button opens the app settings.
				showPermissionRationale(activity, message, true);
			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(activity, new String[]{permission}, permissionRequestCode);
			}

			return true;
		}

		return false;
	}

	public void showPermissionRationale(final Activity activity, String message, boolean isCancelable) {
		final boolean cancelable = isCancelable;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");
		String OK = "Ayarlar";
		String Cancel = "Kapat";
		builder.setMessage(message).setCancelable(isCancelable).setPositiveButton(OK, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// The flag is set before leaving for the settings screen, so onResume can start
				// the scanner if the permission was granted there.
				pendingCameraScan = true;
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				intent.setData(Uri.parse("package:" + activity.getPackageName()));
				activity.startActivity(intent);
			}
		}).setNegativeButton(Cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Cancel closes the activity only when the dialog is not cancelable.
				// checkPermission always passes true, so the screen stays open.
				if (!cancelable) {
					activity.finish();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void showError(String message) {
		DialogUtils.showDialog(this, message);
	}
}
