package com.melveren.oim.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.MainActivity;
import com.melveren.oim.MenuActivity;

@Deprecated
public class TabletMenuFragment extends MenuFragment {
	public TextView usernameView;

	/**
	 * Every icon is first reset to its plain image, so only the one picked below shows its pressed
	 * image; positions outside 0 to 4 leave all five plain.
	 */
	@Override
	public void selectMenuItem(int position) {
		subscriptionIcon.setImageResource(R.drawable.left_abonelik);
		invoiceIcon.setImageResource(R.drawable.left_faturalar);
		serviceIcon.setImageResource(R.drawable.left_servis);
		userIcon.setImageResource(R.drawable.left_kullanici);
		settingsIcon.setImageResource(R.drawable.left_ayarlar);
		// Set before the switch and cleared again in the default case, so the menu stays active
		// only for positions 0 to 4.
		menuListener.setMenuActive(true);
		// This bundle is filled but never passed on; each case opens its page with null arguments.
		Bundle message = new Bundle();
		message.putInt("menu", position);
		// Menu position maps to a page number: 0 to 1, 1 to 2, 2 to 23, 3 to 13, 4 to 27.
		switch (position) {
		case 0:
			subscriptionIcon.setImageResource(R.drawable.left_abonelik_pr);
			menuListener.openPage(1, null);
			break;
		case 1:
			invoiceIcon.setImageResource(R.drawable.left_faturalar_pr);
			menuListener.openPage(2, null);
			break;
		case 2:
			serviceIcon.setImageResource(R.drawable.left_servis_pr);
			menuListener.openPage(23, null);
			break;
		case 3:
			userIcon.setImageResource(R.drawable.left_kullanici_pr);
			menuListener.openPage(13, null);
			break;
		case 4:
			settingsIcon.setImageResource(R.drawable.left_ayarlar_pr);
			menuListener.openPage(27, null);
			break;
		default:
			menuListener.setMenuActive(false);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The settings icon is not looked up here, so selectMenuItem relies on it being set
		// elsewhere before it runs.
		View base = inflater.inflate(R.layout.menu_melveren, container, false);
		LinearLayout abonelikButton = (LinearLayout) base.findViewById(R.id.abonelik_layout);
		LinearLayout faturalarButton = (LinearLayout) base.findViewById(R.id.faturalar_layout);
		LinearLayout arizaButton = (LinearLayout) base.findViewById(R.id.service_layout);
		LinearLayout kullaniciButton = (LinearLayout) base.findViewById(R.id.kullanici_layout);
		subscriptionIcon = (ImageView) base.findViewById(R.id.abonelik);
		invoiceIcon = (ImageView) base.findViewById(R.id.faturalar);
		serviceIcon = (ImageView) base.findViewById(R.id.service);
		userIcon = (ImageView) base.findViewById(R.id.kullanici);

		abonelikButton.setOnClickListener(menuClickListener);
		faturalarButton.setOnClickListener(menuClickListener);
		arizaButton.setOnClickListener(menuClickListener);
		kullaniciButton.setOnClickListener(menuClickListener);

		// Without a "menu" argument the fragment logs out and hands control back to MainActivity
		// with login set to "false".
		if (this.getArguments() != null) {
			selectedMenu = this.getArguments().getInt("menu");
			selectMenuItem(selectedMenu);
		}
		// no arguments: go back to the login activity
		else {
			MenuActivity.sessionActive = false;
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("login", "false");
			startActivity(intent);
			activity.finish();
		}

		// The view is still returned and filled after finish(), so userInfo must be readable on
		// the logout path too.
		usernameView = (TextView) base.findViewById(R.id.username);
		updateUserInfo();
		return base;
	}

	/**
	 * Shows "First Last" on one line and the user name on the next; a null part prints as "null".
	 */
	public void updateUserInfo() {
		usernameView.setText(userInfo.getFirstName() + " " + userInfo.getLastName());
		usernameView.append("\n" + userInfo.getUserName());
	}

}
