package com.zenmefen.oim.ayarlar;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.User;
import com.google.gson.annotations.SerializedName;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.ErrorMessages;
import unnamed.ErrorLogger;
import unnamed.RequestTask;
import unnamed.ResponseCallback;

/**
 * Screen for the roaming data usage notification and spending limit. Both settings are loaded from
 * the service, edited through two toggles and a radio group, and saved with a PUT.
 * Firm-responsible users first pick a customer code and a phone number.
 */
public class YurtDisiInternetKullanimSiniriActivity extends BaseMobileActivity implements View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener {

	private static final String TAG = YurtDisiInternetKullanimSiniriActivity.class.getSimpleName();

	/**
	 * Flags exchanged with the service: "Y" means on, anything else counts as off.
	 */
	private static final String FLAG_YES = "Y";
	private static final String FLAG_NO = "N";

	/**
	 * Only the states handled in setViewState change the view; any other value, such as
	 * LOADING_LIMITS, SUBMIT or REGISTER, does nothing.
	 */
	private static final short STATE_LOADING = 1;
	private static final short STATE_LOADING_LIMITS = 2;
	private static final short STATE_SHOW_LIMITS = 3;
	private static final short STATE_PROGRESS = 4;
	private static final short STATE_CONTENT = 5;
	private static final short STATE_SUBMIT = 6;
	private static final short STATE_REGISTER = 7;
	private static final short STATE_SPARE_8 = 8;
	private static final short STATE_SPARE_9 = 9;
	private static final short STATE_FIRM_RESPONSIBLE = 10;
	private static final short STATE_MAIN_VISIBLE = 11;

	private RoamingInfo roamingInfo;

	private ImageButton infoToggle;
	private ImageButton limitToggle;
	private ProgressBar infoProgress;
	private ProgressBar limitProgress;
	private RadioGroup limitRadioGroup;
	private List<RadioButton> limitRadioButtons;

	private FrameLayout okButtonLayout;
	private LinearLayout mainContainer;
	private LinearLayout progressLayout;
	private LinearLayout descriptionLayout;
	private LinearLayout customerCodeLayout;
	private LinearLayout limitsLayout;

	private TextView currentCustomerCodeText;
	private TextView customerNumberText;
	private Spinner customerCodeSpinner;
	private Spinner phoneSpinner;

	private ArrayAdapter customerCodeAdapter;
	private ArrayAdapter phoneAdapter;
	private List<String> phoneNumbers;
	private List<String> customerCodes;


	/**
	 * For firm-responsible users this is the first logged-in number. The corporate URLs are built
	 * from it, while selectedMsisdn names the line being edited.
	 */
	private String msisdn;
	private String selectedCustomerCode;
	private String selectedMsisdn = null;

	/**
	 * Set once the limit toggle was on after loading, or once the OK dialog opened. While false,
	 * submitRegistration always sends stopFlag "N".
	 */
	private boolean limitChanged = false;
	private String selectedLimitAmount;
	private int selectedLimitId;
	/**
	 * savedLimitId holds the radio choice that is not yet confirmed. selectedLimitId and
	 * selectedLimitAmount hold what is sent, copied over by restoreSelectedLimit.
	 */
	private int savedLimitId;
	private String selectedLimitText = null;

	private List<Threshold> thresholds;

	/**
	 * Tells confirmPendingAction which dialog was confirmed: 0 is a limit update, 1 turns
	 * notifications off, 2 turns them on, and -1 means none.
	 */
	private int pendingAction = -1;
	private ImageView bilgilendirmeInfo;
	private ImageView limitInfoIcon;

	/**
	 * Fills the phone spinner. Selecting a number then triggers fetchLimits through the spinner
	 * listener.
	 */
	ResponseCallback phoneListCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {
			setViewState(STATE_MAIN_VISIBLE);
			try {
				JSONObject json = new JSONObject(response);
				String errorCode = json.getString("errorCode");
				String errorMessage = json.getString("errorMessage");
				if (errorCode.equals("9999")) {
					boolean reloadSameRow = phoneSpinner.getSelectedItemPosition() == 0;
					phoneNumbers.clear();

					// msisdnList comes either as an array (several lines) or as a single string
					// (one line). optJSONArray tells the two shapes apart.
					if (json.optJSONArray("msisdnList") != null) {
						//birden fazla telefon
						JSONArray jsonArray = json.getJSONArray("msisdnList");
						if (jsonArray != null) {
							for (int i = 0; i < jsonArray.length(); i++) {
								phoneNumbers.add(jsonArray.getString(i));
							}

							phoneAdapter.notifyDataSetChanged();

							// Selecting position 0 fires onItemSelected when the position changes,
							// which loads the limits for that number.
							phoneSpinner.setSelection(0); /* default olarak ilk sirayi secsin! */
						}else{
							showGenericError();
						}
					}else{
						//tek telefon
						phoneNumbers.add(json.getString("msisdnList"));

						phoneAdapter.notifyDataSetChanged();

						phoneSpinner.setSelection(0); /* default olarak ilk sirayi secsin! */
					}

					// Position 0 kept from the previous list fires no selection event, so the
					// limits are loaded here.
					if (reloadSameRow && !phoneNumbers.isEmpty()) {
						selectedMsisdn = phoneNumbers.get(0);
						fetchLimits();
					}

				} else {
					OimAlertDialog.builder().message(errorMessage).show(YurtDisiInternetKullanimSiniriActivity.this);
				}

			} catch (Exception e) {
				showGenericError();
			}
		}
	};


	/* servisten gelen limit secenegi */
	public class Threshold {
		@SerializedName("id")
		private int id;
		@SerializedName("amount")
		private String amount;
		@SerializedName("defaultFlag")
		private String defaultFlag;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getDefaultFlag() {
			return defaultFlag;
		}

		public void setDefaultFlag(String defaultFlag) {
			this.defaultFlag = defaultFlag;
		}
	}

	/* servisten alinan kayitli bilgilendirme ve limit bilgileri */
	public class RoamingInfo {
		@SerializedName("trafficStopThreshold")
		private String trafficStopThreshold;
		@SerializedName("trafficStopFlag")
		private String trafficStopFlag;
		@SerializedName("trafficStopThresholdAmount")
		private String trafficStopThresholdAmount;
		@SerializedName("notificationFlag")
		private String notificationFlag;

		public String getTrafficStopThresholdAmount() {
			return trafficStopThresholdAmount;
		}

		public void setTrafficStopThresholdAmount(String trafficStopThresholdAmount) {
			this.trafficStopThresholdAmount = trafficStopThresholdAmount;
		}

		public String getNotificationFlag() {
			return notificationFlag;
		}

		public void setNotificationFlag(String notificationFlag) {
			this.notificationFlag = notificationFlag;
		}

		public String getTrafficStopFlag() {
			return trafficStopFlag;
		}

		public void setTrafficStopFlag(String trafficStopFlag) {
			this.trafficStopFlag = trafficStopFlag;
		}

		public String getTrafficStopThreshold() {
			return trafficStopThreshold;
		}

		public void setTrafficStopThreshold(String trafficStopThreshold) {
			this.trafficStopThreshold = trafficStopThreshold;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yurt_disi_internet_kullanim_siniri);
		actionBar = getSupportActionBar();
		setupActionBar("Yurt Dışı Kullanım Sınırını Belirle");


		thresholds = new ArrayList<>();
		customerCodes = new ArrayList<>();
		phoneNumbers = new ArrayList<>();

		setupComponents();


		setViewState(STATE_LOADING);
		// A regular user goes straight to the limits. A firm-responsible user must first get a
		// customer code and a phone number from the login response.
		if (!User.getInstance().getCustomerBean().isFirmResponsible()) {
			//eğer firma yetkilisi değil ise normal işleyişe başlıyoruz
			fetchLimits(); // Servisten carisine bagli olan limitlerini cekiyor.
		} else {
			setViewState(STATE_FIRM_RESPONSIBLE);
			
			msisdn = User.getInstance().getCustomerBean().getFirstLoggedInMsisdn();

			//eğer firma ise; kullanıcıya firmanın customer codelerini aldırıp kendi cc ve ln sini yazdırıyoruz.
			try {
				JSONObject json = new JSONObject(sessionData.getLoginResponse());
				JSONObject customer = json.getJSONObject("customerBean");

				// Filling the customer code adapter makes the spinner select an item. That
				// selection starts fetchPhoneNumbers, the next step of the chain.
				loadCustomerCodes(customer);

				currentCustomerCodeText.setText("İşlem Yapılan Customer Code: " + selectedCustomerCode);

				customerNumberText.setText("Telefon No: " + msisdn);
			} catch (Exception e) {
				ErrorLogger.logError(TAG, e.getMessage());
			}
		}
	}

	private void setupActionBar(String title) { /*action bar adapt*/

		setActionBarLayout(R.layout.actionbar_navback_faturaustsinir);

		View view = actionBar.getCustomView();
		LinearLayout layout = view.findViewById(R.id.layout_back);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		TextView actionbarTitle = view.findViewById(R.id.tv_actionbar_title);
		actionbarTitle.setText(title);

		ImageButton infoButton = findViewById(R.id.ibtn_info);
		infoButton.setVisibility(View.GONE);
	}

	private void setupComponents() {

		mainContainer = findViewById(R.id.layout_ydiks_main_container);
		progressLayout = findViewById(R.id.progresslayout);
		descriptionLayout = findViewById(R.id.layout_ydiks_description);
		customerCodeLayout = findViewById(R.id.layout_ydiks_customer_code);
		limitsLayout = findViewById(R.id.layout_ydiks_limits_layout);
		currentCustomerCodeText = findViewById(R.id.tv_ydiks_current_customer_code);
		customerNumberText = findViewById(R.id.tv_ydiks_current_customer_number);
		limitRadioGroup = findViewById(R.id.rg_ydiks_limits_radiogroup);

		limitRadioGroup.setOnCheckedChangeListener(this);

		customerCodeSpinner = findViewById(R.id.sp_ydiks_customer_code_list);
		customerCodeAdapter = new ArrayAdapter(this, R.layout.custom_spinner_only_text, R.id.tv_custom_spinner_name, customerCodes);
		customerCodeSpinner.setAdapter(customerCodeAdapter);
		customerCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				ErrorLogger.logInfo(TAG, customerCodes.get(position));
				selectedCustomerCode = customerCodes.get(position);
				fetchPhoneNumbers();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		phoneSpinner = findViewById(R.id.sp_ydiks_customer_phone_list);
		phoneAdapter = new ArrayAdapter(this, R.layout.custom_spinner_only_text, R.id.tv_custom_spinner_name, phoneNumbers);
		phoneSpinner.setAdapter(phoneAdapter);
		phoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectedMsisdn = phoneNumbers.get(position);

				fetchLimits();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		View infoRow = findViewById(R.id.view_ydiks_bilgilendirme_radio);
		infoToggle = (ImageButton) infoRow.findViewById(R.id.ibtn_settings_status);
		infoToggle.setOnTouchListener(this);
		infoToggle.setVisibility(View.GONE);
		infoProgress = (ProgressBar) infoRow.findViewById(R.id.pb_settings_status);

		View limitRow = findViewById(R.id.view_ydiks_sinirlandirma_radio);
		limitToggle = (ImageButton) limitRow.findViewById(R.id.ibtn_settings_status);
		limitToggle.setVisibility(View.GONE);
		limitToggle.setOnTouchListener(this);
		limitProgress = (ProgressBar) limitRow.findViewById(R.id.pb_settings_status);

		okButtonLayout = findViewById(R.id.layout_ydiks_ok_button);
		okButtonLayout.setEnabled(false);
		okButtonLayout.setOnClickListener(this);

		bilgilendirmeInfo = findViewById(R.id.bilgilendirme_info);
		bilgilendirmeInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OimAlertDialog.builder().messageRes(R.string.YurtDisi_Bilgilendirme_info).show(YurtDisiInternetKullanimSiniriActivity.this);
			}
		});

		limitInfoIcon = findViewById(R.id.sınırlandırma_info);
		limitInfoIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OimAlertDialog.builder().messageRes(R.string.YurtDisi_Sinirlandirma_info).show(YurtDisiInternetKullanimSiniriActivity.this);
			}
		});
	}

	private void setViewState(short state) {
		switch (state) {
			case STATE_MAIN_VISIBLE: {
				mainContainer.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.GONE);
				break;
			}
			case STATE_FIRM_RESPONSIBLE: {
				/* corporateMode acik. kurumsal secimleri göstermenin zamani. */
				descriptionLayout.setVisibility(View.GONE);
				customerCodeLayout.setVisibility(View.VISIBLE);

				break;
			}
			case STATE_LOADING: {
				/* limitleri cekiyor */
				mainContainer.setVisibility(View.GONE); // progress gozuksun diye main container kapatildi.
				okButtonLayout.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);

				limitsLayout.setVisibility(View.GONE);
				break;
			}

			case STATE_CONTENT: {
				infoProgress.setVisibility(View.GONE);
				infoToggle.setVisibility(View.VISIBLE);
				limitProgress.setVisibility(View.GONE);
				limitToggle.setVisibility(View.VISIBLE);


				break;
			}
			case STATE_SHOW_LIMITS: {
				mainContainer.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.GONE);
				break;
			}
			case STATE_PROGRESS: {
				infoProgress.setVisibility(View.VISIBLE);
				infoToggle.setVisibility(View.GONE);
				limitProgress.setVisibility(View.VISIBLE);
				limitToggle.setVisibility(View.GONE);

				break;
			}
		}
	}


	/**
	 * custcodeList may be an array or a single string. The first code becomes the default. An
	 * empty array makes get(0) throw, which is only logged.
	 */
	public void loadCustomerCodes(JSONObject json) {

		try {
			if (json.optJSONArray("custcodeList") != null) {
				//birden fazla customer code
				JSONArray jsonArray = json.getJSONArray("custcodeList");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						customerCodes.add(jsonArray.getString(i));
					}
				}
				else {
					showGenericError();
				}
			}
			else {

				//tek customer code
				customerCodes.add(json.getString("custcodeList"));
			}

			customerCodeAdapter.notifyDataSetChanged();

			selectedCustomerCode = customerCodes.get(0); /* default olarak ilk sirayi secsin! */

			setViewState(STATE_MAIN_VISIBLE);

		} catch (Exception e) {
			ErrorLogger.logError(TAG, e.getMessage());
		}
	}

	/**
	 * The tap does not flip the toggle directly. Its selection is set back, and a confirm dialog
	 * decides. The change itself is applied in confirmPendingAction or cancelLimitChange.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (v == infoToggle) {

				// Flipping and then testing reads the target state. Not selected afterwards means
				// the user is turning notifications off.
				infoToggle.setSelected(!infoToggle.isSelected());

				if (!infoToggle.isSelected()) {
					// Keep the toggle on until the user confirms. Action 1 clears it then.
					infoToggle.setSelected(true);
					pendingAction = 1;
					final String message = getString(R.string.XXYurtDisiBilgiİptal);

					OimAlertDialog.builder().message(message)
						.positiveRes(R.string.Onayla, this::confirmPendingAction)
						.negativeRes(R.string.Iptal, null)
						.show(YurtDisiInternetKullanimSiniriActivity.this);

				} else if (infoToggle.isSelected()) {
					// Keep the toggle off until the user confirms. Action 2 sets it then.
					infoToggle.setSelected(false);
					pendingAction = 2;
					final String message = getString(R.string.XXYurtDisiBilgiOnay);

					OimAlertDialog.builder().message(message)
						.positiveRes(R.string.Onayla, this::confirmPendingAction)
						.negativeRes(R.string.Iptal, null)
						.show(YurtDisiInternetKullanimSiniriActivity.this);
				}

			} else if (v == limitToggle) {

				limitToggle.setSelected(!limitToggle.isSelected());

				// Turning the limit on needs no dialog. It shows the options with a default chosen
				// and waits for OK.
				if (limitToggle.isSelected()) {
					selectDefaultLimit();
					limitsLayout.setVisibility(View.VISIBLE);
					okButtonLayout.setVisibility(View.VISIBLE);

				} else if (!limitToggle.isSelected()) {
					// Keep the limit on until the cancel dialog is confirmed.
					limitToggle.setSelected(true);

					final String message = getString(R.string.XXYurtDisiLimitSınırİptal);

					OimAlertDialog.builder().message(message)
						.positiveRes(R.string.Onayla, this::cancelLimitChange)
						.negativeRes(R.string.Iptal, null)
						.show(YurtDisiInternetKullanimSiniriActivity.this);
				}
			}

			updateOkButton();
		}
		// Returning false leaves the touch unconsumed, so the button still gets its normal touch
		// handling.
		return false;
	}

	/**
	 * Checks the first option, then switches to a button whose text equals "100" if there is one.
	 */
	private void selectDefaultLimit() {
		if (limitRadioButtons != null && limitRadioButtons.size() != 0) {
			limitRadioButtons.get(0).setChecked(true);

			for (int i = 0; i < limitRadioButtons.size(); i++) {
				if (limitRadioButtons.get(i).getText().equals("100")) {
					limitRadioButtons.get(i).setChecked(true);
					break;
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Radio ids are the threshold ids from showLimitOptions. So savedLimitId can be compared
		// with trafficStopThreshold.
		if (group.getId() == limitRadioGroup.getId()) {
			for (RadioButton radio : limitRadioButtons) {
				if (radio.getId() == checkedId) {
					savedLimitId = radio.getId();
					selectedLimitText = radio.getText().toString();
					radio.setChecked(true);
				}
			}
			updateOkButton();
		}
	}

	@Override
	public void onClick(View v) {
		// Set before the view check. Any confirmPendingAction that follows treats the dialog as a
		// limit update.
		pendingAction = 0;

		if (v == okButtonLayout && limitToggle.isSelected()) {

			final String message = getString(R.string.XXYurtDisiLimitGuncelle, selectedLimitText);

			OimAlertDialog.builder().message(message)
				.positiveRes(R.string.Onayla, this::confirmPendingAction)
				.negativeRes(R.string.Iptal, null)
				.show(YurtDisiInternetKullanimSiniriActivity.this);

			// Marks the limit as edited so the submit sends the real stopFlag instead of "N".
			limitChanged = true;
		}
	}

	/* secili limitin degerlerini hatirliyor */
	private void restoreSelectedLimit() {
		// With no radio choice made, the values from the last load or save are kept.
		if (selectedLimitText != null) {
			selectedLimitAmount = selectedLimitText;
			selectedLimitId = savedLimitId;
		}
	}

	/**
	 * Hides the limit options and submits with the limit toggle off. Then it reselects the default
	 * so turning the limit on again shows a choice.
	 */
	public void cancelLimitChange() { //just cancel limit change
		limitsLayout.setVisibility(View.GONE);
		okButtonLayout.setVisibility(View.GONE);

		limitToggle.setSelected(false);

		submitRegistration();

		selectDefaultLimit();
	}

	public void confirmPendingAction() {
		if (pendingAction == 1) {
			infoToggle.setSelected(false);
		} else if (pendingAction == 2) {
			infoToggle.setSelected(true);
		} else if (pendingAction == 0) {
			restoreSelectedLimit();
		}
		pendingAction = -1;

		// Every confirmed dialog, whatever its action, ends in a full registration submit.
		submitRegistration();
	}


	/**
	 * The OK button is enabled only when notification, limit on/off or limit id differs from the
	 * last loaded or saved roamingInfo. trafficStopThreshold must parse as an int, or parseInt
	 * throws.
	 */
	private void updateOkButton() { // servisteki degerlerden farkli bir secim varsa onay butonu acilir
		boolean servisInfo = false;
		boolean servisLimitActive = false;
		int servisLimit = -1;

		boolean uiInfo = infoToggle.isSelected();
		boolean uiLimitActive = limitToggle.isSelected();
		int uiLimit = savedLimitId;

		if (roamingInfo != null) {
			servisInfo = FLAG_YES.equals(roamingInfo.getNotificationFlag());
			servisLimitActive = FLAG_YES.equals(roamingInfo.getTrafficStopFlag());
			// Before roamingInfo arrives, the service side counts as all off with limit -1.
			servisLimit = Integer.parseInt(roamingInfo.getTrafficStopThreshold());
		}

		if (servisInfo != uiInfo) {
			okButtonLayout.setEnabled(true);
		} else if (servisLimitActive != uiLimitActive) {
			okButtonLayout.setEnabled(true);
		} else if (servisLimit != uiLimit) {
			okButtonLayout.setEnabled(true);
		} else {
			okButtonLayout.setBackgroundResource(R.drawable.graybtn_bg);
			okButtonLayout.setEnabled(false);
		}
	}

	public void fetchPhoneNumbers() {

		RequestTask task = new RequestTask(this, phoneListCallback);

		String userToken = User.getInstance().getUserToken();
		task.setUrl(ApiUrls.BASE_URL + ApiUrls.FETCH_CUSTOMER_PREFIX + selectedCustomerCode + ApiUrls.FETCH_CUSTOMER_SUFFIX);
		task.setBody(ApiUrls.customerCodeParams(this, selectedCustomerCode, userToken));

		task.setMethod(RequestTask.HttpMethod.GET);
		task.setLoadingVisible(true);
		task.execute();
	}

	/* Limitler alinip showLimitOptions in icine atiyor. */
	ResponseCallback limitsCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {
			try {
				JSONObject json = new JSONObject(response);

				String errorCode = json.getString("errorCode");
				if (errorCode.equals("9999")) {

					JSONArray thresholdJsonArray = json.optJSONArray("wrappedInvoiceLimitThreshold");
					if (thresholdJsonArray != null) {
						setViewState(STATE_SHOW_LIMITS);

						// The list is cleared first so reloading for another phone does not keep
						// old options.
						thresholds.clear();
						for (int i = 0; i < thresholdJsonArray.length(); i++) {
							JSONObject data = (JSONObject) thresholdJsonArray.get(i);
							Threshold threshold = gson.fromJson(data.toString(), Threshold.class);
							thresholds.add(threshold);
						}
						showLimitOptions(thresholds);
						fetchRegistration();
					} else {

						OimAlertDialog.builder().messageRes(R.string.YurtDisi_Limit_Error)
							.positiveButton(null, YurtDisiInternetKullanimSiniriActivity.this::finish)
							.show(YurtDisiInternetKullanimSiniriActivity.this);
					}
				} else {
					String errorMessage = json.getString("errorMessage");
					if (StringUtils.isEmpty(errorMessage)) {
						errorMessage = ErrorMessages.GENERAL_ERROR;
					}

					OimAlertDialog.builder().message(errorMessage)
						.positiveButton(null, YurtDisiInternetKullanimSiniriActivity.this::finish)
						.show(YurtDisiInternetKullanimSiniriActivity.this);

				}

			} catch (Exception ex) {
				if (!isFinishing()) {
					OimAlertDialog.builder().messageRes(R.string.IslemGerceklesmiyor)
						.positiveButton(null, YurtDisiInternetKullanimSiniriActivity.this::finish)
						.show(YurtDisiInternetKullanimSiniriActivity.this);
				}
				ErrorLogger.logError(TAG, ex.getMessage());
			}
		}
	};


	/**
	 * Sets the toggles and the checked limit from the saved registration. A toggle is only set to
	 * on here; fetchRegistration has already cleared both.
	 */
	ResponseCallback registrationCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {
			setViewState(STATE_CONTENT);
			try {
				JSONObject json = new JSONObject(response);
				String errorCode = json.getString("errorCode");
				if (errorCode.equals("9999")) {
					roamingInfo = gson.fromJson(json.toString(), RoamingInfo.class);


					if (FLAG_YES.equals(roamingInfo.getNotificationFlag())) {
						infoToggle.setSelected(true);
					}


					if (FLAG_YES.equals(roamingInfo.getTrafficStopFlag())) {
						limitToggle.setSelected(true);
						limitChanged = true;
						limitsLayout.setVisibility(View.VISIBLE);
						okButtonLayout.setVisibility(View.VISIBLE);

						// trafficStopThreshold is a threshold id, not an amount. It matches the
						// radio button ids.
						selectLimitById(Integer.parseInt(roamingInfo.getTrafficStopThreshold()));
					} else {
						limitToggle.setSelected(false);
						limitsLayout.setVisibility(View.GONE);
						okButtonLayout.setVisibility(View.GONE);
					}

				} else {
					String errorMessage = json.getString("errorMessage");
					if (StringUtils.isEmpty(errorMessage)) {
						errorMessage = ErrorMessages.GENERAL_ERROR;
					}

					OimAlertDialog.builder()
						.message(errorMessage)
						.positiveButton(null, YurtDisiInternetKullanimSiniriActivity.this::finish)
						.show(YurtDisiInternetKullanimSiniriActivity.this);
				}

			} catch (Exception ex) {
				if (!isFinishing()) {
					OimAlertDialog.builder().messageRes(R.string.IslemGerceklesmiyor)
						.positiveButton(null, YurtDisiInternetKullanimSiniriActivity.this::finish)
						.show(YurtDisiInternetKullanimSiniriActivity.this);
				}
				ErrorLogger.logError(TAG, ex.getMessage());
			}
		}
	};


	private void fetchLimits() {

		setViewState(STATE_LOADING_LIMITS);

		RequestTask task = new RequestTask(this, limitsCallback);

		String userToken = User.getInstance().getUserToken();
		// Sent without the leading zero, as stripLeadingZero returns it.
		String msisdn = stripLeadingZero(User.getInstance().getCustomerBean().getMsisdn());

		if (!User.getInstance().getCustomerBean().isFirmResponsible()) {
			/* Bu kisi firma yetkilisi degil. normal akisla */
			task.setUrl(ApiUrls.BASE_URL + ApiUrls.SERVICE_PATH + msisdn + "/invoicelimit/roamingThresholds");
			task.setBody(ApiUrls.roamingInfoParams(this, msisdn, userToken));
		} else {
			/* Bu kisi firma yetkilisi. kurumsal akisla */
			task.setUrl(ApiUrls.BASE_URL + ApiUrls.SERVICE_PATH + this.msisdn + "/invoicelimit/roamingThresholdsCorporate");
			task.setBody(ApiUrls.corporateRoamingParams(this, userToken, selectedMsisdn, this.msisdn));
		}

		task.setMethod(RequestTask.HttpMethod.GET);
		task.setLoadingVisible(false);
		task.execute();
	}

	private void fetchRegistration() {

		setViewState(STATE_PROGRESS);

		// Reset before the request so no choice from the previous phone or customer code stays
		// behind.
		savedLimitId = -1;
		selectedLimitId = -1;
		selectedLimitAmount = null;

		limitToggle.setSelected(false);
		infoToggle.setSelected(false);

		RequestTask task = new RequestTask(this, registrationCallback);

		String userToken = User.getInstance().getUserToken();
		String msisdn = stripLeadingZero(User.getInstance().getCustomerBean().getMsisdn());

		if (!User.getInstance().getCustomerBean().isFirmResponsible()) {
			task.setUrl(ApiUrls.BASE_URL + ApiUrls.SERVICE_PATH + msisdn + "/invoicelimit/roamingRegistrationInfo");
			task.setBody(ApiUrls.roamingInfoParams(this, msisdn, userToken));
		} else {
			// kurumsal müşteri sorgular
			task.setUrl(ApiUrls.BASE_URL + ApiUrls.SERVICE_PATH + this.msisdn + "/invoicelimit/roamingRegistrationInfoCorporate");
			task.setBody(ApiUrls.corporateRoamingParams(this, userToken, selectedMsisdn, this.msisdn));
		}

		task.setMethod(RequestTask.HttpMethod.GET);
		task.setLoadingVisible(false);
		task.execute();
	}

	/**
	 * On success the new flags and limit id are written into roamingInfo. updateOkButton then
	 * compares against what was just saved, which greys out the button.
	 */
	ResponseCallback submitCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {
			setViewState(STATE_REGISTER);
			try {
				JSONObject json = new JSONObject(response);
				String errorCode = json.getString("errorCode");
				if (errorCode.equals("9999")) {

					String responseText = json.getString("errorMessage");
					OimAlertDialog.builder().message(responseText).show(YurtDisiInternetKullanimSiniriActivity.this);

					String infoFlag = infoToggle.isSelected() ? FLAG_YES : FLAG_NO;
					String limitFlag = limitToggle.isSelected() ? FLAG_YES : FLAG_NO;

					roamingInfo.setNotificationFlag(infoFlag);
					roamingInfo.setTrafficStopFlag(limitFlag);
					roamingInfo.setTrafficStopThreshold(String.valueOf(selectedLimitId));

					updateOkButton();
				} else {
					String errorMessage = json.getString("errorMessage");
					if (StringUtils.isEmpty(errorMessage)) {
						errorMessage = ErrorMessages.GENERAL_ERROR;
					}

					OimAlertDialog.builder()
						.message(errorMessage)
						.positiveButton(null, YurtDisiInternetKullanimSiniriActivity.this::finish)
						.show(YurtDisiInternetKullanimSiniriActivity.this);
				}

			} catch (Exception ex) {
				ErrorLogger.logError(TAG, ex.getMessage());
			}
		}
	};


	private void submitRegistration() { /* Bu limitlerin registere islenmesi saglanıyor. -> registerRoaming */
		setViewState(STATE_SUBMIT);
		RequestTask task = new RequestTask(this, submitCallback);

		String userToken = User.getInstance().getUserToken();
		String msisdn = stripLeadingZero(User.getInstance().getCustomerBean().getMsisdn());
		// This variable holds the saved notification flag, not the traffic stop flag. trafficFlag
		// is empty when notification did not change, and "Y" or "N" when it did.
		boolean trafficStopFlag = FLAG_YES.equals(roamingInfo.getNotificationFlag());
		boolean infoFlag = infoToggle.isSelected(); //bilgilendirme
		// bilgilendirme degismediyse bos gonderilir
		String trafficFlag = (infoFlag == trafficStopFlag) ? "" : (infoToggle.isSelected() ? FLAG_YES : FLAG_NO);
		String stopFlag = limitToggle.isSelected() ? FLAG_YES : FLAG_NO;
		stopFlag = limitChanged ? stopFlag : FLAG_NO;

		if (!User.getInstance().getCustomerBean().isFirmResponsible()) {
			task.setUrl(ApiUrls.BASE_URL + ApiUrls.SERVICE_PATH + msisdn + "/invoicelimit/registerRoaming");
			task.setBody(ApiUrls.registerRoamingParams(this, msisdn, userToken, trafficFlag, stopFlag, String.valueOf(selectedLimitId), selectedLimitAmount));
		} else {
			task.setUrl(ApiUrls.BASE_URL + ApiUrls.SERVICE_PATH + this.msisdn + "/invoicelimit/registerRoamingCorporate");
			task.setBody(ApiUrls.registerRoamingCorporateParams(this, selectedMsisdn, userToken, trafficFlag, stopFlag, String.valueOf(selectedLimitId), selectedLimitAmount, this.msisdn));
		}

		task.setMethod(RequestTask.HttpMethod.PUT);
		task.setLoadingVisible(true);
		task.execute();
	}

	/**
	 * Button ids are taken from threshold ids, so they must be unique within the group. Thresholds
	 * with a null amount get no button.
	 */
	private void showLimitOptions(List<Threshold> thresholds) { /* Bazi limitleri radio box icerisinde gosteriyor.*/
		int size = thresholds.size();

		limitRadioButtons = new ArrayList<>();
		limitRadioGroup.removeAllViews();
		for (int i = 0; i < size; i++) {
			if (thresholds.get(i).amount != null) { // tutari olmayan limitler atlanir
				RadioButton button = new AppCompatRadioButton(this);
				button.setId(thresholds.get(i).getId());
				button.setText("₺" + formatAmount(thresholds.get(i).getAmount()));
				button.setPadding(2, 2, 2, 2);
				limitRadioGroup.addView(button);

				limitRadioButtons.add(button);
			}
		}
	}


	/**
	 * The pattern matches a literal ".0" ending. For example "150.0" becomes "150",
	 * while "150.5" stays as it is.
	 */
	private String formatAmount(String amount) {
		if (amount.matches("[0-9]+\\.0")) {
			return amount.substring(0, amount.length() - 2);
		} else {
			return amount;
		}
	}

	/**
	 * Checks the button whose id equals limitId and stores its text and id as the selection. If no
	 * id matches, the previous selection values are kept.
	 */
	private void selectLimitById(int limitId) {
		for (RadioButton radio : limitRadioButtons) {
			if (radio.getId() != limitId) {
				radio.setChecked(false);
			} else {
				radio.setChecked(true);
				selectedLimitAmount = radio.getText().toString();
				selectedLimitId = radio.getId();
			}
		}
	}

	/**
	 * Removes one leading zero: "05321234567" becomes "5321234567". A null msisdn throws.
	 */
	private String stripLeadingZero(String msisdn) {
		if (msisdn.startsWith("0")) {
			return msisdn.substring(1);
		}
		return msisdn;
	}
}
