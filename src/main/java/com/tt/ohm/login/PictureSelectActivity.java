package com.tt.ohm.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.StartActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.kampanya.KampanyaActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.CampaignStatus;
import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.JsonParser;
import unnamed.LoginHelper;
import unnamed.Logger;
import unnamed.PhoneLine;
import unnamed.PictureAdapter;
import unnamed.PictureItem;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.SessionData;
import unnamed.SessionManager;

/**
 * Picture login screen: the user picks one of 12 shuffled pictures, which is sent as the login
 * secret, then line details, device token and wholesale rental checks run in sequence before the
 * menu opens.
 */
public class PictureSelectActivity extends MainActivityUserLogin {

	public ArrayList<String> pictureNumbers = new ArrayList<String>();
	public GridView gridView;
	public TextView infoText;
	public TextView infoTextTwo;
	public TextView agreementText;
	public PictureAdapter pictureAdapter;
	public String selectedPicture;
	public LinearLayout agreementLayout;
	public List<PictureItem> pictureItems;
	public CheckBox cb;
	public String deviceId;
	public boolean agreementRequired = false;
	public boolean loginSent = false;
	/**
	 * Static so the agreement screen can set it; onResume ticks the checkbox from it.
	 */
	public static boolean sozlesmeOpened;
	public PhoneLine lines[];
	public boolean alternateLogin = false;

	/**
	 * Static flag another screen can set so that onResume leaves for the home screen instead of
	 * staying here.
	 */
	public static boolean returnToHome = false;
	public PhoneLine selectedLine;
	public String selectedPictureName;

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			hideKeyboard();
			switch (view.getId()) {
			case R.id.ll_resim_kullanimsozlesme:
				openSozlesme();
				break;
			}
		}

	};

	public ResponseCallback updateLoginCallback = new ResponseCallback() {
		@Override
		public void onResponse(String json) {
			
			try {

				// Any exception in this callback, including from showing a dialog, is swallowed by
				// the outer catch.
				if (json != null && !json.equalsIgnoreCase("")) {
					try {
						JSONObject response = new JSONObject(json);

						// On success the agreed login continues with the same subscription fetch
						// as the normal path.
						if (response.getBoolean("success")) {
							loadSubscriptionDetails();

						} else {
							DialogUtils.showDialog(
									hostActivity.getString(R.string.PAROLA_HATALI),
									hostActivity, DialogUtils.TYPE_ERROR, null);
						}

					} catch (JSONException e) {
						DialogUtils.showDialog(
								hostActivity.getString(R.string.teknik_ariza),
								hostActivity, DialogUtils.TYPE_ERROR, null);
					}
				} else
					DialogUtils.showDialog(
							hostActivity.getString(R.string.teknik_ariza),
							hostActivity, DialogUtils.TYPE_ERROR, null);
			}
			catch(Exception e){
				
			}

		}

	};

	public ResponseCallback loginCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {

			if (response != null && !response.equalsIgnoreCase("")) {
				// Substring check, not JSON parsing: any response text containing "success" counts
				// as a successful login.
				if (response.contains("success")) {
					if (agreementRequired) {
						// When the agreement is required, the picture is registered through
						// updateResimliLogin after login before line details are loaded.
						submitPictureLogin();
					} else
						loadSubscriptionDetails();
				} else {
					// Error responses are expected as colon-separated fields with the message
					// third, for example "a:b:text" shows "text"; shorter responses show an empty
					// warning.
					String[] resp = response.split(":");
					if (resp == null || resp.length < 3) {
						loginSent = false;
						DialogUtils.showDialog("", hostActivity,
								DialogUtils.TYPE_WARNING, null);
					} else {
						DialogUtils.showDialog(resp[2], hostActivity,
								DialogUtils.TYPE_ERROR, homeHandler);
					}
				}
			} else
				DialogUtils.showDialog(getString(R.string.teknik_ariza),
						hostActivity, DialogUtils.TYPE_ERROR, null);
		}
	};

	public ResponseCallback lineDetailCallback = new ResponseCallback() {
		@Override
		public void onResponse(String json) {
			// Compares references, so only the same empty-string instance is rejected; other empty
			// strings reach the parser.
			if (json != null && json != "") {
				JsonParser parser = new JsonParser();
				try {
					
					SessionManager sMgr = SessionManager.getInstance(PictureSelectActivity.this);
					sMgr.setPictureLogin(true);
					
					lines = parser.fromJson(json, PhoneLine[].class);
					AveaOIMApplication.setSingleLine(false);
					AveaOIMApplication.setLines(lines);
					// Throws on an empty array; the catch leaves lines and selectedLine as before.
					selectedLine = lines[0];
					AveaOIMApplication.getSession().setUserDetails(parser.fromJson(json, com.tt.ohm.models.UserDetail[].class));
				} catch (Exception e) {
					String msg = e.getMessage();

				}

				try {
					// If parsing failed and lines is still null this throws and the generic error
					// dialog is shown.
					if (lines.length == 1) {
						AveaOIMApplication.setSingleLine(true);
						AveaOIMApplication.setSelectedLine(lines[0]);
					}
					// Wholesale rental lines leave this flow entirely instead of saving a device
					// token.
					if (selectedLine != null && LoginHelper.isToptanLine(selectedLine)) {
						LoginHelper.openToptanRental(PictureSelectActivity.this);
					} else {

						if (AveaOIMApplication.isSingleLine()) {
							saveDefaultDeviceToken(""+ AveaOIMApplication.getSelectedLine().getLineId(), AveaOIMApplication.getSelectedLine().getLineToken());
							selectedPictureName = AveaOIMApplication.getSelectedLine().getPictureName();
						} else {
							// With several lines the first one supplies the picture name used by
							// the later wholesale rental check.
							PhoneLine[] ls = AveaOIMApplication.getLines();
							if (ls.length > 0) {
								PhoneLine ss = ls[0];

								saveDefaultDeviceToken(""+ ss.getLineId(), ss.getLineToken());
								selectedPictureName = ss.getPictureName();
							}
						}
					}
				} catch (Exception e) {
					DialogUtils .showDialog(hostActivity.getResources() .getString(R.string.teknik_ariza), hostActivity,
									DialogUtils.TYPE_ERROR, null);
				}

			} else {
				DialogUtils.showDialog(
						hostActivity.getResources().getString(
								R.string.teknik_ariza), hostActivity,
						DialogUtils.TYPE_ERROR, null);
			}
		}
	};

	public ResponseCallback popupCallback = new ResponseCallback() {
		@Override
		public void onResponse(String json) {
			try{
				CampaignStatus subInfo = new JsonParser().fromJson(json,
						CampaignStatus.class);
				if (subInfo != null) {
					applySubscription(subInfo);
				}

				saveDeviceToken(AveaOIMApplication.getDeviceToken());
			}catch(Exception e){
				DialogUtils.showDialog(
						hostActivity.getResources().getString(
								R.string.teknik_ariza), hostActivity,
						DialogUtils.TYPE_ERROR, null);
			}
			
		}
	};

	public ResponseCallback tokenCallback = new ResponseCallback() {
		@Override
		public void onResponse(String json) {
			try{
				checkToptanRental();
			}catch(Exception e){
				DialogUtils.showDialog(
						hostActivity.getResources().getString(
								R.string.teknik_ariza), hostActivity,
						DialogUtils.TYPE_ERROR, null);
			}
			
		}

	};

	public Handler homeHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			Intent intent = new Intent(PictureSelectActivity.this,
					OHMHomeViewControllerNew.class);
			// Clears the stored login value before going home so the next screen starts without
			// it.
			PictureSelectActivity.this.loginInfo.setLoginValue("");
			startActivity(intent);
			PictureSelectActivity.this.overridePendingTransition(0, 0);
			hostActivity.finish();
		};

	};

	public void loadPopupCampaign() {
		HttpRequest request = new HttpRequest(hostActivity, popupCallback);
		request.setParams(RequestParams.getPopupCampaignParams());
		request.setPath("/rest/getActivePopupCampaign");
		request.setShowProgress(true);
		request.execute(new Integer[]{0});
	}

	public ResponseCallback toptanCallback = new ResponseCallback() {
		@Override
		public void onResponse(String json) {

			if (json != null && !json.equalsIgnoreCase("")) {

				try {
					JSONObject response = new JSONObject(json);
					if (response.getBoolean("success")) {
						// Only a successful wholesale rental check lets the user reach the menu;
						// otherwise the description is shown and the dialog returns home.
						proceedToMenu();
					} else {
						DialogUtils.showDialog(response.getString("description")
								, hostActivity, 0,
								homeHandler);
					}
				} catch (Exception e) {
					DialogUtils.showDialog(
							getString(R.string.teknik_ariza),
							hostActivity, DialogUtils.TYPE_ERROR, null);
				}
			} else
				DialogUtils.showDialog(getString(R.string.teknik_ariza),
						hostActivity, DialogUtils.TYPE_ERROR, null);
		}
	};

	public PictureSelectActivity() {
		// A callback and a handler that are created but never kept or used
		new ResponseCallback() {
			@Override
			public void onResponse(String json) {
				try {
					// The response text is matched for a fixed word to decide between loading a
					// popup campaign and saving the token.
					if (json.contains("bulunmamakta")) {
						loadPopupCampaign();
					} else {
						saveDeviceToken(AveaOIMApplication.getDeviceToken());
					}
				} catch (Exception e) {
					DialogUtils.showDialog(
							hostActivity.getResources().getString(
									R.string.teknik_ariza), hostActivity,
							DialogUtils.TYPE_ERROR, null);
				}
			}
		};
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Intent intent = new Intent(PictureSelectActivity.this,
						MenuPageActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
				hostActivity.finish();
			}
		};
	}
	
	@Override
	public void initViews() {
		initActionBar();
		titleText.setText(getString(R.string.resimletanima));
		actionView.setText(R.string.unuttum);
		actionView.setEnabled(true);
		// With the agreement required there is no way out through the action bar button.
		if (agreementRequired) {
			actionView.setVisibility(View.GONE);
		}
		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goHome();
			}
		});
	}

	public void loadSubscriptionDetails() {
		HttpRequest request = new HttpRequest(hostActivity, lineDetailCallback);
		request.setParams(RequestParams.getSubscriptionParams());
		request.setPath("/rest/aboneDetay");
		request.setShowProgress(true);
		request.execute(new Integer[]{0});
	}

	public void login() {
		HttpRequest request = new HttpRequest(hostActivity, loginCallback);
		String username = loginInfo.getUserName();
		// Login type 3 is sent for alternate login, 2 otherwise.
		int loginType = alternateLogin ? 3 : 2;
		request.setParams(RequestParams.getLoginParams(loginInfo.getLoginId(),
				String.valueOf(loginType), username.trim(), selectedPicture,
				deviceId));
		request.setPath("/login");
		request.setShowProgress(true);
		request.execute(new Integer[]{0});
	}

	public final void applyFonts() {
		infoText.setTypeface(FontProvider.getTypeface(0));
		infoTextTwo.setTypeface(FontProvider.getTypeface(0));
		agreementText.setTypeface(FontProvider.getTypeface(0));
	}

	public void checkToptanRental() {
		HttpRequest request = new HttpRequest(hostActivity, toptanCallback);
		request.setParams(RequestParams.getToptanRentalParams(selectedPictureName));
		request.setPath("/rest/checkToptanHatKiralama");
		request.setShowProgress(true);
		request.execute(new Integer[]{0});
	}

	/**
	 * Clearing the picture login flag before leaving keeps later sessions from treating this user
	 * as picture-logged-in.
	 */
	public final void goHome() {
		SessionManager sMgr = SessionManager.getInstance(this);
		sMgr.setPictureLogin(false);
		startActivity(new Intent(PictureSelectActivity.this,
				OHMHomeViewControllerNew.class));
		overridePendingTransition(0, 0);
		finish();
		overridePendingTransition(0, 0);
	}

	public final void openSozlesme() {
		// Reset before opening so the checkbox is ticked on return only if the agreement screen
		// sets it again.
		sozlesmeOpened = false;
		startActivity(new Intent(PictureSelectActivity.this,
				PictureSelectSozlesmeActivity.class));
		overridePendingTransition(0, 0);
	}

	public final void setupItemClick() {
		this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Selecting a picture is blocked until the agreement checkbox is ticked.
				if (PictureSelectActivity.this.agreementRequired
						&& !PictureSelectActivity.this.cb.isChecked()) {
					DialogUtils.showDialog(getString(R.string.lutfenresimlisozlemeonaylayiniz
							),hostActivity, DialogUtils.TYPE_ERROR,
							null);
				} else {
					pictureItems.get(position).selected = true;
					pictureAdapter.notifyDataSetChanged();
					selectedPicture = pictureNumbers.get(position);
					// loginSent is reset only when a login fails with a warning, so otherwise
					// later taps only change the selection.
					if(!loginSent) {
						if (PictureSelectActivity.this.agreementRequired)
							submitPictureLogin();
						else
							login();
						loginSent = true;
					}	
				}
			}

		});
	}

	public final void bindViews() {
		this.gridView = (GridView) findViewById(R.id.select_picture_grid_view);
		this.infoText = (TextView) findViewById(R.id.select_picture_info_text);
		this.infoTextTwo = (TextView) findViewById(R.id.select_picture_info_text_iki);
		this.agreementText = (TextView) findViewById(R.id.tx_resim_kullanimsozlesme);
	}

	public final void submitPictureLogin() {
		HttpRequest request = new HttpRequest(hostActivity, updateLoginCallback);
		String userName = loginInfo.getUserName();
		request.setParams(RequestParams.getUpdateLoginParams(userName, deviceId,
				selectedPicture));

		request.setPath("/rest/updateResimliLogin");
		request.setSilent(false);
		request.setShowProgress(true);
		request.execute(new Integer[]{0});
	}

	public void proceedToMenu() {
		if (selectedLine != null) {
			if (AveaOIMApplication.getSessionData().isCampaignActive()) {
				hideKeyboard();
				Intent intent = new Intent(this, KampanyaActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
				overridePendingTransition(0, 0);
				hostActivity.finish();

			} else {
				hideKeyboard();
				Intent intent = new Intent(this, MenuPageActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
				hostActivity.finish();
			}
		} else
			DialogUtils
					.showDialog(getString(R.string.teknik_ariza),
							hostActivity, DialogUtils.TYPE_ERROR, null);
	}

	public void saveDeviceToken(String token) {

			HttpRequest request = new HttpRequest(hostActivity, tokenCallback);
			request.setParams(RequestParams.getDeviceTokenParams(token));
			request.setPath("/rest/saveDeviceTokenForUser");
			request.setShowProgress(true);
			request.setSilent(false);
			request.execute(new Integer[]{0});
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(this, StartActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static flags survive earlier instances, so they are reset on each creation.
		returnToHome = false;
		sozlesmeOpened = false;
		setContentView(R.layout.select_picture_layout);
		deviceId = Settings.Secure.getString(hostActivity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		alternateLogin = loginInfo.isAlternateLogin();
		cb = (CheckBox) findViewById(R.id.cb_resim_kullanimsozlesme);
		try {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				agreementRequired = extras
						.getBoolean(AppConstants.extraPictureMode);

			}
		} catch (Exception e) {

			Logger.logError(e);
		}
		LinearLayout idLayout = (LinearLayout) findViewById(R.id.select_picture_info_ly);
		agreementLayout = (LinearLayout) findViewById(R.id.ll_resim_kullanimsozlesme);
		cb.setOnClickListener(clickListener);
		agreementLayout.setOnClickListener(clickListener);
		SessionData sd = new SessionData();
		// A fresh session data object replaces any previous one before a new login begins.
		AveaOIMApplication.setSessionData(sd);
		bindViews();
		applyFonts();
		setupItemClick();
		if (agreementRequired) {
			infoText.setVisibility(View.VISIBLE);
		} else {
			agreementLayout.setVisibility(View.GONE);
			infoTextTwo.setVisibility(View.VISIBLE);

		}
		// Adds the numbers 1 to 12 as strings.
		for (int i = 1; i < 13; i++) {
			Integer integer = new Integer(i);
			this.pictureNumbers.add("" + integer);
		}
		// Shuffled so the picture positions differ each time, while selectedPicture is still taken
		// from pictureNumbers by position.
		Collections.shuffle(pictureNumbers);
		pictureItems = new ArrayList<PictureItem>();
		for (String k : pictureNumbers) {
			PictureItem item = new PictureItem();
			item.number = k;
			item.selected = false;
			pictureItems.add(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The checkbox is re-derived from the static flag on every resume, overriding any manual
		// change.
		if (!returnToHome) {
			if (sozlesmeOpened)
				cb.setChecked(true);
			else
				cb.setChecked(false);
		} else {
			Intent intent = new Intent(PictureSelectActivity.this,
					OHMHomeViewControllerNew.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Rebuilt on every focus change, which also drops any selection highlight on the current
		// adapter.
		pictureAdapter = new PictureAdapter(this.hostActivity, this.pictureItems, !agreementRequired);
		this.gridView.setAdapter(this.pictureAdapter);
	}

	@Override
	public void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(getWindow().getDecorView()
				.getWindowToken(), 0);
	}

	/**
	 * Both arguments are ignored; the device token from the application is always sent.
	 */
	public void saveDefaultDeviceToken(String defaultToken, String tokenData) {
		saveDeviceToken(AveaOIMApplication.getDeviceToken());
	}

	public void applySubscription(CampaignStatus subInfo) {
		
		// Status is matched by substring, so any status text containing "0" or "2" marks the
		// campaign active and keeps the subscription info.
		if (subInfo.getStatus().contains("0") || subInfo.getStatus().contains("2")) {
			AveaOIMApplication.getSessionData().setCampaignActive(true);
			AveaOIMApplication.setSubscriptionInfo(subInfo);
		} else {
			AveaOIMApplication.getSessionData().setCampaignActive(false);
		}
	}

}
