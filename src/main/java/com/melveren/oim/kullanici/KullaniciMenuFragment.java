package com.melveren.oim.kullanici;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.oim.BaseFragment;
import com.melveren.oim.MainActivity;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.R;
import com.melveren.oim.login.LoginFragment;

import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.LogoutRequest;
import unnamed.LogoutTask;
import unnamed.UserSession;

/**
 * Deprecated menu for user account settings. Rows are grouped under headers, and only one group is
 * expanded at a time.
 */
@Deprecated
public class KullaniciMenuFragment extends BaseFragment {

	CheckBox singlePasswordBox;
	TextView profileTitle;
	TextView accountTitle;
	TextView firstActionTitle;
	TextView securityTitle;
	TextView thirdActionTitle;
	TextView fourthActionTitle;
	TextView exitLabel;
	LinearLayout profileRow;
	LinearLayout profileSubRow;
	LinearLayout accountRow;
	LinearLayout accountSubRowA;
	LinearLayout accountSubRowB;
	LinearLayout accountSubRowC;
	LinearLayout firstActionRow;
	LinearLayout securityRow;
	LinearLayout securitySubRowA;
	LinearLayout securitySubRowB;
	LinearLayout thirdActionRow;
	LinearLayout fourthActionRow;
	LinearLayout exitRow;
	LinearLayout profileDetailRow;
	UserSession userSession;
	/**
	 * Reacts to the single-password checkbox. This listener is attached only after the initial
	 * check state is set in onCreateView, so restoring the state does not start setup.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (buttonView.getId() == R.id.kullanici_menu_single_password_checkbox){
				if (isChecked){
					// This flag is set before MainActivity is launched. While it stays true, a
					// later uncheck leaves the stored single-password state untouched.
					TekSifreMenuFragment.passwordLoginDone = true;
					MenuActivity.resumeLogin = false;
					startActivity(new Intent(context, MainActivity.class));
				}
				else {
					// Unchecked by the user: turn the single password off
					if (!TekSifreMenuFragment.passwordLoginDone){
						preferences.saveInt(AppConstants.IMAGE_LOGIN_KEY, 0);
						preferences.setSinglePasswordEnabled(false);
						userSession.setSinglePasswordEnabled(false);
						showMessage(getString(R.string.single_password_removed_error_400));
					}
				}

			}

		}


	};
	/**
	 * Every row uses this one listener, and the row's view id selects the action.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			selectMenuItem(v.getId());
		}
	};
	
	// Highlights the selected menu item, expands its group and opens the matching screen
	public void selectMenuItem(int id) {
		int colorBlack = getResources().getColor(R.color.gri_siyah);
		int colorBlue = getResources().getColor(R.color.mavi_koyu);
		profileTitle.setTextColor(colorBlack);
		accountTitle.setTextColor(colorBlack);
		firstActionTitle.setTextColor(colorBlack);
		securityTitle.setTextColor(colorBlack);
		fourthActionTitle.setTextColor(colorBlack);
		exitLabel.setTextColor(colorBlack);
		thirdActionTitle.setTextColor(colorBlack);
		profileSubRow.setVisibility(View.GONE);
		accountSubRowA.setVisibility(View.GONE);
		accountSubRowB.setVisibility(View.GONE);
		accountSubRowC.setVisibility(View.GONE);
		securitySubRowA.setVisibility(View.GONE);
		securitySubRowB.setVisibility(View.GONE);

		switch(id) {
			case R.id.kullanici_hesap_row:
				accountTitle.setTextColor(colorBlue);
				accountSubRowA.setVisibility(View.VISIBLE);
				accountSubRowB.setVisibility(View.VISIBLE);
				accountSubRowC.setVisibility(View.VISIBLE);
				break;

			// This repeats the header's expansion so the group stays open while its screen is
			// shown.
			case R.id.kullanici_profil_row:
				accountTitle.setTextColor(colorBlue);
				accountSubRowA.setVisibility(View.VISIBLE);
				accountSubRowB.setVisibility(View.VISIBLE);
				accountSubRowC.setVisibility(View.VISIBLE);
				host.showScreen(17, null);
				break;
			case R.id.kullanici_profil_aile_row:
				accountTitle.setTextColor(colorBlue);
				accountSubRowA.setVisibility(View.VISIBLE);
				accountSubRowB.setVisibility(View.VISIBLE);
				accountSubRowC.setVisibility(View.VISIBLE);
				host.showScreen(18, null);
				break;
			case R.id.kullanici_gizlilik_row:
				securityTitle.setTextColor(colorBlue);
				securitySubRowA.setVisibility(View.VISIBLE);
				securitySubRowB.setVisibility(View.VISIBLE);
				break;
			case R.id.kullanici_guvenlik_row:
				securityTitle.setTextColor(colorBlue);
				securitySubRowA.setVisibility(View.VISIBLE);
				securitySubRowB.setVisibility(View.VISIBLE);
				host.showScreen(33, null);
				break;
			case R.id.kullanici_profil_profilim_row:
				securityTitle.setTextColor(colorBlue);
				securitySubRowA.setVisibility(View.VISIBLE);
				securitySubRowB.setVisibility(View.VISIBLE);
				host.showScreen(22, null);
				break;
			case R.id.kullanici_sifre_baslik_row:
				profileTitle.setTextColor(colorBlue);
				profileSubRow.setVisibility(View.VISIBLE);
				profileDetailRow.setVisibility(View.VISIBLE);
				break;
			case R.id.kullanici_sifre_row:
				profileTitle.setTextColor(colorBlue);
				profileSubRow.setVisibility(View.VISIBLE);
				profileDetailRow.setVisibility(View.VISIBLE);
				host.showScreen(14, null);
				break;
			// This row and the rows below have no sub-rows, so every group stays collapsed after
			// the reset.
			case R.id.kullanici_oturumlar_row:
				fourthActionTitle.setTextColor(colorBlue);
				host.showScreen(30, null);
				break;
			case R.id.kullanici_cikis_row:
				exitLabel.setTextColor(colorBlue);
				showExitDialog();
				break;
			case R.id.kullanici_aktiviteler_row:
				firstActionTitle.setTextColor(colorBlue);
				host.showScreen(19, null);
				break;
			case R.id.kullanici_teklif_degisikligi_row:
				thirdActionTitle.setTextColor(colorBlue);
				host.showScreen(28, null);
				break;
			default:
		}
	}

	/**
	 * Asks for confirmation before logging out. Only the positive button sends the logout request.
	 * A null negative listener just closes the dialog.
	 */
	public void showExitDialog() {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setTitle(getString(R.string.irt_engi_melveren_re));
		ad.setMessage("Uygulamadan çıkmak istiyor musunuz?");
		ad.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The request is built from the current preferences and run asynchronously with
				// this fragment. The dialog is closed without waiting for the result.
				JSONObject jsonObject = new LogoutRequest(preferences).toJson();
				new LogoutTask(KullaniciMenuFragment.this).execute(jsonObject);
				dialog.dismiss();
			}
		});
		ad.setNegativeButton("Hayır", null);
		ad.create().show();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!preferences.isSinglePasswordEnabled())
			singlePasswordBox.setChecked(false);
	}

	@Override
	public  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The session is fetched once per fragment instance and is shared with the checkbox
		// listener.
		userSession = UserSession.getInstance(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Marks this menu as the active screen before the view is built.
		host.setActiveScreen(2);
		View v = inflater.inflate(R.layout.fragment_kullanici_menu, container, false);
		profileRow = (LinearLayout) v.findViewById(R.id.kullanici_sifre_baslik_row);
		profileSubRow = (LinearLayout) v.findViewById(R.id.kullanici_sifre_row);
		accountRow = (LinearLayout) v.findViewById(R.id.kullanici_hesap_row);
		accountSubRowA = (LinearLayout) v.findViewById(R.id.kullanici_profil_row);
		accountSubRowB = (LinearLayout) v.findViewById(R.id.kullanici_profil_aile_row);
		accountSubRowC = (LinearLayout) v.findViewById(R.id.kullanici_hesap_diger_row);
		firstActionRow = (LinearLayout) v.findViewById(R.id.kullanici_aktiviteler_row);
		securityRow = (LinearLayout) v.findViewById(R.id.kullanici_gizlilik_row);
		securitySubRowA = (LinearLayout) v.findViewById(R.id.kullanici_guvenlik_row);
		securitySubRowB = (LinearLayout) v.findViewById(R.id.kullanici_profil_profilim_row);
		thirdActionRow = (LinearLayout) v.findViewById(R.id.kullanici_teklif_degisikligi_row);
		fourthActionRow = (LinearLayout) v.findViewById(R.id.kullanici_oturumlar_row);
		exitRow = (LinearLayout) v.findViewById(R.id.kullanici_cikis_row);
		profileDetailRow = (LinearLayout) v.findViewById(R.id.kullanici_bildirim_row);
		profileTitle = (TextView) v.findViewById(R.id.kullanici_sifre_textview);
		accountTitle = (TextView) v.findViewById(R.id.kullanici_hesap_textview);
		firstActionTitle = (TextView) v.findViewById(R.id.kullanici_aktiviteler_textview);
		securityTitle = (TextView) v.findViewById(R.id.kullanici_gizlilik_textview);
		thirdActionTitle = (TextView) v.findViewById(R.id.kullanici_teklif_degisikligi_textview);
		fourthActionTitle = (TextView) v.findViewById(R.id.kullanici_oturumlar_textview);
		exitLabel = (TextView) v.findViewById(R.id.kullanici_cikis_label_textview);
		singlePasswordBox = (CheckBox) v.findViewById(R.id.kullanici_menu_single_password_checkbox);
		profileRow.setOnClickListener(clickListener);
		profileSubRow.setOnClickListener(clickListener);
		accountRow.setOnClickListener(clickListener);
		accountSubRowA.setOnClickListener(clickListener);
		accountSubRowB.setOnClickListener(clickListener);
		accountSubRowC.setOnClickListener(clickListener);
		firstActionRow.setOnClickListener(clickListener);
		securityRow.setOnClickListener(clickListener);
		securitySubRowA.setOnClickListener(clickListener);
		securitySubRowB.setOnClickListener(clickListener);
		thirdActionRow.setOnClickListener(clickListener);
		fourthActionRow.setOnClickListener(clickListener);
		exitRow.setOnClickListener(clickListener);
		// Sub-rows start collapsed, and selectMenuItem expands them on demand.
		profileSubRow.setVisibility(View.GONE);
		profileDetailRow.setVisibility(View.GONE);
		accountSubRowA.setVisibility(View.GONE);
		accountSubRowB.setVisibility(View.GONE);
		accountSubRowC.setVisibility(View.GONE);
		securitySubRowA.setVisibility(View.GONE);
		securitySubRowB.setVisibility(View.GONE);
		// The box is checked only when no login is pending and single password is enabled.
		// Otherwise it keeps the state from the layout.
		if(!LoginFragment.differentUserLogin && preferences.isSinglePasswordEnabled())
			singlePasswordBox.setChecked(true);
		// The listener must be attached after setChecked above. If it were attached before, the
		// initial check would run the setup branch and launch MainActivity.
		singlePasswordBox.setOnCheckedChangeListener(checkedListener);
		return v;
	}
}
