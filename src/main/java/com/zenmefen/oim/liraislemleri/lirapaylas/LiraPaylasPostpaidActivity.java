package com.zenmefen.oim.liraislemleri.lirapaylas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.ayarlar.AyarlarActivity;
import com.zenmefen.oim.liraislemleri.LiraGonderFragment;
import com.zenmefen.oim.models.User;
import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

import org.json.JSONObject;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import unnamed.ServiceUrls;
import unnamed.ServiceRequest;
import unnamed.SessionListener;
import unnamed.DialogHelper;

/**
 * Shows either the share screen or an empty-state panel, depending on the lira share status the
 * backend returns.
 */
public class LiraPaylasPostpaidActivity extends BaseMobileActivity implements SessionListener {

	public LinearLayout dataLayout;
	public LinearLayout emptyLayout;
	public View.OnClickListener settingsClickListener = v -> {

		// The same listener could be attached to other views, so only the settings button triggers
		// navigation. Finishing stops the user from returning to this screen.
		if (v.getId() == R.id.btn_lira_paylas_ayarlara_git) {
			startActivity(new Intent(LiraPaylasPostpaidActivity.this, AyarlarActivity.class));
			finish();
		}

	};

	@Override public void onSessionRefresh() {
		AveaOIMApplication.getInstance().setSessionRefreshNeeded(true);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.LiraIslemleriEkrani_LiraPaylas_LiraGonder_lowercase));
		setContentView(R.layout.lirapaylas_aktif);

		dataLayout = findViewById(R.id.lira_paylas_layout);
		emptyLayout = findViewById(R.id.lira_paylas_yok_layout);
		findViewById(R.id.btn_lira_paylas_ayarlara_git).setOnClickListener(settingsClickListener);
		PostpaidTabAdapter postpaidTabAdapter = new PostpaidTabAdapter(getSupportFragmentManager());
		ViewPager viewpager = findViewById(R.id.vp_lira_paylas_aktif);
		viewpager.setAdapter(postpaidTabAdapter);
		TabLayout tabLayout = findViewById(R.id.tab_layout_lira_paylas);

		tabLayout.setupWithViewPager(viewpager);
		// Hide the tab strip when there is only a single page
		tabLayout.post(() -> {
			// The adapter always reports one page, so the strip is always hidden here. Posting
			// defers the check until after the first layout pass.
			if (postpaidTabAdapter.getCount() < 2) {
				tabLayout.setVisibility(View.GONE);
			}
		});

		loadShareStatus();
	}

	@Override public void onResume() {
		super.onResume();
		trackScreen("MobilLiraPaylas");
	}

	public class PostpaidTabAdapter extends FragmentPagerAdapter {
		public PostpaidTabAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override public Fragment getItem(int position) {
			if (position == 0) {
				return new LiraGonderFragment();
			} else {
				// Never reached while getCount returns 1. Raising the count needs a fragment for
				// each new position.
				return null;
			}
		}

		@Override public int getCount() {
			return 1;
		}
	}

	/**
	 * Runs once from onCreate. The result comes back through onStatusResponse, and until then
	 * neither layout is toggled by this class.
	 */
	public final void loadShareStatus() {
		String CurrentMsisdn = User.getInstance().getCustomerBean().getMsisdn();
		String token = User.getInstance().getUserToken();

		ServiceRequest xmlHttpRequest = new ServiceRequest(this, this::onStatusResponse);
		xmlHttpRequest.setUrl(ServiceUrls.BASE_URL + ServiceUrls.SUBSCRIBER_PATH + CurrentMsisdn + ServiceUrls.LIRA_SHARE_STATUS_PATH);

		xmlHttpRequest.setParams(ServiceUrls.buildRequestParams(this, CurrentMsisdn, token));
		xmlHttpRequest.setMethod(ServiceRequest.Method.GET);

		xmlHttpRequest.setShowProgress(true);

		xmlHttpRequest.execute();
	}

	public final void showData(boolean enabled) {
		if (enabled) {
			dataLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Code "9999" is the only success path. "7777" and "7788" go to session handling, and any
	 * other code shows the server's message. A missing key, a non-boolean result or malformed JSON
	 * all fall to the general error.
	 */
	public final void onStatusResponse(String res) {
		try {
			JSONObject jRoot = new JSONObject(res);
			String errorCode = jRoot.getString("errorCode");
			// This is read before the switch, so a success response without "errorMessage" still
			// ends in the general error.
			String errorMessage = jRoot.getString("errorMessage");
			switch (errorCode) {
				case "9999":
					boolean result = jRoot.getBoolean("result");
					showData(result);
					break;
				case "7777":
				case "7788":
					handleSessionError(errorMessage);
					break;
				default:
					DialogHelper.showDialog(this, null, errorMessage, false, null, closeHandler);
					break;

			}
		} catch (Exception e) {
			showGeneralError();
		}
	}
}
