package com.tt.ohm.misafir;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;

/**
 * Host for the guest screens; the intent extras decide which fragment is shown first.
 */
public class MisafirActivty extends BaseActivity {
	@Override
	public void setActionBarLayout(int layoutResId) {
		super.setActionBarLayout(layoutResId);
		LinearLayout actionHolder = (LinearLayout) getCustomActionBarView()
				.findViewById(R.id.layout_action);
	}

	@Override
	public void onBackPressed() {
		// When exitOnBack is set, back closes the activity instead of popping the fragment stack.
		if (!exitOnBack)
			super.onBackPressed();
		else
			finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_misafir);
		setActionBarLayout(R.layout.actionbar);

		// The "m_basvuru" extra opens the application form directly, ignoring any other extras.
		boolean isApplyPage = getIntent().getBooleanExtra("m_basvuru", false);

		if (isApplyPage) {
			Fragment fragment = new MisafirTelefonBasvuruFragment();
			Bundle b = new Bundle();
			b.putString("MenuHeaderName", getString(R.string.hemen_basvur));
			b.putString("MenuScreenName", getString(R.string.hemen_basvur));
			b.putBoolean("m_basvuru", true);
			fragment.setArguments(b);
			replaceFragment(BaseActivity.getContentContainerId(), fragment, false);
			
		} else {
			// Any extras other than "m_basvuru" must carry MenuScreenName, the screen that
			// showScreen opens.
			if (getIntent().getExtras() != null) {
				Bundle bundle = getIntent().getExtras();
				openFragment(bundle.getString("MenuScreenName"), bundle, false);
			} else {
				Fragment fragment = new SikKullanilanlarMisafirFragment();
				Bundle b = new Bundle();
				b.putString("MenuHeaderName",
						getString(R.string.misafir_sikkullanilanlar_header));
				b.putString("MenuScreenName",
						getString(R.string.misafir_sikkullanilanlar_header));
				fragment.setArguments(b);
				replaceFragment(BaseActivity.getContentContainerId(), fragment, false);
			}
		}
	}
}
