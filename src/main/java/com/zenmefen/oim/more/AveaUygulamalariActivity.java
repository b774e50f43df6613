package com.zenmefen.oim.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.AveaApp;
import com.zenmefen.oim.models.AveaApps;
import com.bumptech.glide.Glide;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.AppClickEvent;
import unnamed.AppOpenEvent;
import unnamed.ErrorLogger;
import unnamed.HttpRequest;
import unnamed.ResponseListener;
import unnamed.RequestStatus;
import unnamed.ServiceUrls;
import unnamed.SessionEvent;
import unnamed.StatusEvent;
import unnamed.TrackingEvent;

/**
 * Lists other apps fetched from the server and offers a share action; guest state is fixed at
 * creation time.
 */
public class AveaUygulamalariActivity extends BaseMobileActivity {
    FrameLayout shareLayout;
    LinearLayout appsListLayout;
    ProgressBar progressBar;
    LinearLayout contentLayout;
    private boolean isGuest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setScreenTitle(getString(R.string.avea_uygulamalari));
        setContentView(R.layout.avea_uygulamalari);

        // Captured once; logging in or out while this screen is open does not change which events
        // are sent.
        isGuest = !AveaOIMApplication.getInstance().isUserLoggedIn();


        progressBar = (ProgressBar) findViewById(R.id.pb_avea_uygulamalar);
        shareLayout = (FrameLayout) findViewById(R.id.layout_avea_uygulamalari_paylas);
        appsListLayout = (LinearLayout) findViewById(R.id.uygulamalar_list_layout);
        contentLayout = (LinearLayout) findViewById(R.id.layout_avea_uygulamalari);

        shareLayout.setOnClickListener(shareClickListener);

        loadApps();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isGuest) {
            trackScreen("MisafirDigerUygulamalar");
        } else {
            trackScreen("MobilTtUygulamalari");
        }
    }

    /**
     * Result status is tracked only for guests; logged-in users get per-app open events instead.
     */
    public void trackStatus(RequestStatus status) {
        if (isGuest) {
            trackEvent(new TrackingEvent(status));
        }
    }

    /**
     * Content stays hidden until a successful response fills it; on failure only the progress bar
     * is removed.
     */
    public void loadApps() {

        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        HttpRequest request = new HttpRequest(this, appsCallback);
        request.setUrl(ServiceUrls.BASE_URL + ServiceUrls.CHANNEL_SUFFIX + ServiceUrls.VERSION_SUFFIX);
        request.setParams(ServiceUrls.buildAppsParams(this, getLoginStatus()));
        request.setMethod(HttpRequest.RequestMethod.GET);
        request.setCancelable(false);
        request.execute();
    }


    private String getLoginStatus() {
        // Sends "true" when logged in and null otherwise; how null is encoded is left to
        // buildAppsParams.
        return AveaOIMApplication.getInstance().isUserLoggedIn() ? "true" : null;
    }


    ResponseListener appsCallback = new ResponseListener() {
        @Override
        public void onResponse(String stringResult) {
            try {

                // Hidden first so the spinner is cleared on both success and parse failures.
                progressBar.setVisibility(View.GONE);

                // A null or malformed body makes a later call throw, which lands in the catch and
                // shows the error.
                AveaApps avaApps = AveaUygulamalariActivity.this.gson.fromJson(stringResult, AveaApps.class);

                if (avaApps.isSuccessFull()) {
                    trackStatus(RequestStatus.SUCCESS);
                    // A divider goes between items only, so n apps add n-1 lines; an empty result
                    // shows an empty list with no dividers.
                    for (int i = 0; i < avaApps.getResult().size(); i++) {
                        // Views are appended, not replaced, so a second load would duplicate
                        // entries.
                        appsListLayout.addView(createAppView(avaApps.getResult().get(i).getAppname(), avaApps.getResult().get(i).getAppdesc(), avaApps.getResult().get(i).getAppicon(), avaApps.getResult().get(i).getAppurl()));
                        if (i < avaApps.getResult().size() - 1) {
                            appsListLayout.addView(LayoutInflater.from(AveaUygulamalariActivity.this).inflate(R.layout.line, null));
                        }
                    }
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    trackStatus(RequestStatus.FAIL);
                    AveaUygulamalariActivity.this.showServerError();
                }
            } catch (Exception e) {
                trackStatus(RequestStatus.FAIL);
                AveaUygulamalariActivity.this.showServerError();
            }
        }
    };

    public View createAppView(final String appName, String appsub, String appicon, final String appurl) {

        View lv = LayoutInflater.from(this).inflate(R.layout.uygulamalar_list_item, null);

        TextView uygulama_name_tv = (TextView) lv.findViewById(R.id.uygulama_name_tv);
        TextView uygulama_sub_tv = (TextView) lv.findViewById(R.id.uygulama_sub_tv);
        ImageView uygulama_icon = (ImageView) lv.findViewById(R.id.uygulama_icon);

        uygulama_name_tv.setText(appName);
        uygulama_sub_tv.setText(appsub);
        // The logo is used both while loading and when the icon URL fails.
        Glide.with(this).load(appicon).placeholder(R.drawable.giris_logo).error(R.drawable.giris_logo).into(uygulama_icon);


        lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Items without a URL are inert: no intent and no click event.
                if (!TextUtils.isEmpty(appurl)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(appurl));

                    // ACTION_NOT_FOUND means no app can handle the URL; it is logged and tracked
                    // as FAIL instead of crashing.
                    try {
                        startActivity(browserIntent);

                        if (!isGuest) {
                            trackEvent(new AppOpenEvent(RequestStatus.SUCCESS, appName));
                        }
                    } catch (ActivityNotFoundException anfe) {
                        ErrorLogger.logException(anfe);
                        if (!isGuest) {
                            trackEvent(new AppOpenEvent(RequestStatus.FAIL, appName));
                        }
                    }

                    // Sent for every click with a URL, guest or not, and whether or not the launch
                    // succeeded.
                    trackEvent(new AppClickEvent(AveaOIMApplication.getInstance().isUserLoggedIn(), appName));

                }

            }
        });

        return lv;
    }

    View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the share row uses this listener, so the switch has a single case.
            switch (v.getId()) {
                case R.id.layout_avea_uygulamalari_paylas:
                    shareApp();
                    trackEvent(new StatusEvent(RequestStatus.SUCCESS));
                    trackEvent(new SessionEvent(AveaOIMApplication.getInstance().isUserLoggedIn()));
                    break;
            }
        }
    };

    public void shareApp() {

        String shareSub = "Örnekfon Hesabım";
        String shareBody = "Örnekfon Hesabım uygulamasını indirmek için linke tıklayın http://share.example/app";

        Intent sharingIntent = new Intent();
        sharingIntent.setType("text/plain");
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Handlers are resolved here and passed to ShareDialog, which presents them instead of the
        // system chooser.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(sharingIntent, 0);
        final ShareDialog shareDialog = new ShareDialog();
        shareDialog.addShareTargets(resInfo);
        shareDialog.setShareIntent(sharingIntent);
        shareDialog.show(getSupportFragmentManager(), "dialog");
    }

}
