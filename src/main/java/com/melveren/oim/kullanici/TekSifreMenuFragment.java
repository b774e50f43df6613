package com.melveren.oim.kullanici;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.MainActivity;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.login.LoginFragment;

import unnamed.AppConstants;
import unnamed.UserSettings;

public class TekSifreMenuFragment extends BaseFragment {

    /**
     * Static, so it outlives this fragment. It is set when the user checks the box and is not
     * reset in this class. Once it is set, unchecking no longer turns image login off.
     */
    public static boolean passwordLoginDone = false;
	/**
	 * Set by a touch on the box. The checked listener acts only while this is set, so setChecked
	 * calls from code are ignored.
	 */
	public boolean imageLoginPending = false;
	public LinearLayout changePasswordLayout;
	public CheckBox imageLoginCheckBox;
	public UserSettings userSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userSettings = UserSettings.getInstance(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (AppConstants.ACTIVE_MODE == AppConstants.TARGET_MODE) {
			mainActivity.setCurrentScreen(41);
		}

		View v = inflater.inflate(R.layout.teksifremenu, container, false);

		changePasswordLayout = (LinearLayout) v.findViewById(R.id.teksifredegistir);
		imageLoginCheckBox = (CheckBox) v.findViewById(R.id.cb_resimliLogin);

		changePasswordLayout.setOnClickListener(menuClickListener);

		if (!LoginFragment.differentUserLogin && sessionStore.isImageLoginEnabled())
			imageLoginCheckBox.setChecked(true);

		imageLoginCheckBox.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				imageLoginPending = true;
				// Returning false leaves the touch to the CheckBox, so it still toggles.
				return false;
			}
		});
		// Attached after the initial setChecked above, so restoring the saved state does not fire
		// it.
		imageLoginCheckBox.setOnCheckedChangeListener(loginCheckedListener);

		return v;
	}


	public View.OnClickListener menuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int itemClicked = v.getId();

			handleMenuClick(itemClicked);
		}
	};

	public void handleMenuClick(int itemClicked) {

		if (itemClicked == R.id.teksifredegistir) {
			mainActivity.showScreen(14, null);
		}
	}

	/**
	 * Reacts to user changes of the image login box: checking it opens the main screen,
	 * unchecking it turns image login off and shows a message.
     */

	public CompoundButton.OnCheckedChangeListener loginCheckedListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
		{
			switch (compoundButton.getId())
			{
				case R.id.cb_resimliLogin:
					if (imageLoginPending) {

						// Cleared first so that one touch handles at most one change.
						imageLoginPending = false;

						if (isChecked) {
							passwordLoginDone = true;
							MenuActivity.resumeLogin = false;
							startActivity(new Intent(activity, MainActivity.class));
						} else {
							if (!passwordLoginDone) {

								// Image login is switched off in the session store and in user
								// settings alike.
								sessionStore.putInt(AppConstants.IMAGE_LOGIN_KEY, 0);

								sessionStore.setImageLoginEnabled(false);
								userSettings.setImageLogin(false);

								showMessage(getString(R.string.resimli_login_iptal));

							}
						}
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		trackScreen("InternetSifreIslemleri");
		if(!sessionStore.isImageLoginEnabled())
			imageLoginCheckBox.setChecked(false);
	}
}
