package com.zenmefen.oim.more.aveaservisleri;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.ayarlar.AyarlarActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

public class HediyeInternetAktifActivity extends BaseMobileActivity {

    public LinearLayout contentLayout = null;
    public LinearLayout emptyLayout = null;
    public TabPagerAdapter pagerAdapter = null;
    public CustomViewPager viewPager = null;

    /**
     * The settings screen is opened and this one is finished, so going back does not return here.
     */
    public View.OnClickListener settingsClickListener = view -> {
        if (view.getId() == R.id.btn_hediye_internet_ayarlara_git) {
            startActivity(new Intent(HediyeInternetAktifActivity.this, AyarlarActivity.class));
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(getString(R.string.avea_servisleri_hediye_internet));
        setContentView(R.layout.more_hediye_internet_aktif);

        contentLayout = findViewById(R.id.hediye_internet_layout);
        emptyLayout = findViewById(R.id.hediye_internet_yok_layout);
        Button button = findViewById(R.id.btn_hediye_internet_ayarlara_git);
        button.setOnClickListener(settingsClickListener);

        final TabLayout tabLayout = findViewById(R.id.tab_layout_hediye_internet);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.vp_more_hediye_internet_aktif);
        // A limit of 3 with three tabs keeps every tab fragment alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Which layout is shown stays undecided until this status response arrives. The tabs are
        // set up beforehand regardless.
        requestInternetGift();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilHediyeInternet");
    }

    public final void requestInternetGift() {

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        // prepare http request
        HttpRequest httpRequest = new HttpRequest(this, responseCallback);
        httpRequest.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBERS_PATH + msisdn + RequestParams.GIFT_INTERNET_STATUS_PATH);
        httpRequest.setParams(RequestParams.giftInternetStatusParams(this, msisdn, token));
        httpRequest.setMethod(HttpRequest.Method.GET);
        httpRequest.setShowProgress(true);
        httpRequest.start(new Integer[0]);

    }

    public ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseString) {
            handleStatusResponse(responseString);
        }
    };

    public final void handleStatusResponse(String responseString) {
        try {
            JSONObject responseJson = new JSONObject(responseString);
            String errorCode = responseJson.getString("errorCode").toString();
            String errorMessage = responseJson.getString("errorMessage").toString();

            // "9999" means success and "7777" or "7788" means a session error. On success the
            // "result" flag alone decides whether the tabs or the empty layout are shown.
            if (errorCode.equals("9999")) {
                //Success for callback
                boolean yedekHattiAktif = responseJson.getBoolean("result");
                setContentVisible(yedekHattiAktif);
                return;
            } else if (errorCode.equals("7777") || errorCode.equals("7788")) {
                handleSessionError(errorMessage);
                return;
            } else {
                DialogHelper.showMessage(HediyeInternetAktifActivity.this, errorMessage);
            }
        } catch (Exception e) {
            showGenericError();
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            // Positions 0 to 2 map to the three tabs. The count returned below must stay 3 to
            // match, since any other position returns null.
            switch (position) {
                case 0:
                    return new HediyeInternetAktifGonderFragment();
                case 1:
                    return new HediyeInternetAktifTalepEtFragment();
                case 2:
                    return new HediyeInternetAktifIslemlerFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // Titles must follow the same position order as the fragments above.
            switch (position) {
                case 0:
                    return getString(R.string.HEDIYE_INTERNET_TAB_gonder);
                case 1:
                    return getString(R.string.HEDIYE_INTERNET_TAB_talep_et);
                case 2:
                    return getString(R.string.HEDIYE_INTERNET_TAB_islemler);
            }
            return null;
        }

    }

    // Hides the keyboard when a touch ends outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Focus is read before dispatch to know whether an EditText held it. It is read again
        // after dispatch because the touch itself may have moved focus.
        boolean ret = super.dispatchTouchEvent(ev);
        // The event is always passed to super first, and its result is returned unchanged. Hiding
        // the keyboard never consumes the touch.
        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // The raw screen point is converted into the coordinates of w's parent, so it can be
            // compared with w's left, right, top and bottom. Example: w has left 20 and sits at
            // screen x 100. A raw x of 150 gives 150 + 20 - 100 = 70.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // The keyboard is hidden only when the finger lifts outside the focused view's bounds.
            // Down and move events never hide it.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {
                hideKeyboard();
            }
        }
        return ret;
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus may be null when no view is focused. In that case there is no window token and
            // nothing is hidden.
            if (getWindow().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public final void setContentVisible(boolean isAvailable) {
        if (isAvailable) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }
}
