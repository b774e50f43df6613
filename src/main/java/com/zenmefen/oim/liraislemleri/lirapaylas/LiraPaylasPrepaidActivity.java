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
import com.zenmefen.oim.liraislemleri.LiraTalepEtFragment;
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

public class LiraPaylasPrepaidActivity extends BaseMobileActivity implements SessionListener {

    public LinearLayout dataLayout;
    public LinearLayout emptyLayout;

    public View.OnClickListener settingsClickListener = v -> {

        if (v.getId() == R.id.btn_lira_paylas_ayarlara_git) {
            startActivity(new Intent(LiraPaylasPrepaidActivity.this, AyarlarActivity.class));
            finish();
        }

    };

    @Override public void onSessionRefresh() {
        AveaOIMApplication.getInstance().setSessionRefreshNeeded(true);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.lirapaylas));
        setContentView(R.layout.lirapaylas_aktif);

        dataLayout = findViewById(R.id.lira_paylas_layout);
        emptyLayout = findViewById(R.id.lira_paylas_yok_layout);
        findViewById(R.id.btn_lira_paylas_ayarlara_git).setOnClickListener(settingsClickListener);
        PrepaidTabAdapter prepaidTabAdapter = new PrepaidTabAdapter(getSupportFragmentManager());
        ViewPager viewpager = findViewById(R.id.vp_lira_paylas_aktif);
        viewpager.setAdapter(prepaidTabAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout_lira_paylas);
        // Unlike the postpaid screen, the tab strip stays visible even when only one tab exists.
        tabLayout.setupWithViewPager(viewpager);

        loadShareStatus();
    }

    @Override public void onResume() {
        super.onResume();
        trackScreen("MobilLiraPaylas");
    }

    public class PrepaidTabAdapter extends FragmentPagerAdapter {
        public PrepaidTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.LiraIslemleriEkrani_LiraPaylas_LiraGonder);
                case 1:
                    return getString(R.string.LiraIslemleriEkrani_LiraPaylas_Lira_Talep_ET);
                default:
                    // Positions past the count are never requested, so this null is not expected
                    // to be shown.
                    return null;
            }
        }

        @Override public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new LiraGonderFragment();
                case 1:
                    return new LiraTalepEtFragment();
                default:
                    return null;
            }
        }

        @Override public int getCount() {
            // Two tabs (send and request) are shown only for prepaid customers, and otherwise just
            // send. getPageTitle and getItem must cover every index below this count.
            if (User.getInstance().getCustomerBean().isPrepaid()) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    /**
     * Fires once per creation, and the layouts keep their XML visibility until the reply arrives.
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
     * Only "9999" reads "result" and toggles the layouts. "7777" and "7788" are routed to session
     * handling. Any other code shows the server message, and parse or missing-key failures fall to
     * the general error.
     */
    public final void onStatusResponse(String res) {
        try {
            JSONObject jRoot = new JSONObject(res);
            String errorCode = jRoot.getString("errorCode");
            // This is read even on success, so a reply without "errorMessage" ends in the general
            // error rather than showData.
            String errorMessage = jRoot.getString("errorMessage");
            if (errorCode.equals("9999")) {
                boolean result = jRoot.getBoolean("result");
                showData(result);

            } else if (errorCode.equals("7777") || errorCode.equals("7788")) {
                handleSessionError(errorMessage);
            } else {
                DialogHelper.showDialog(this, null, errorMessage, false, null, closeHandler);
            }
        } catch (Exception e) {
            showGeneralError();
        }
    }
}
