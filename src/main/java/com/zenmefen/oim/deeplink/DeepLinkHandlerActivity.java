package com.zenmefen.oim.deeplink;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.models.InitResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvevex.AveaOIM.R;

import unnamed.AppLog;
import unnamed.DeepLinkDispatcher;
import unnamed.DeepLinkUtils;
import unnamed.ErrorReporter;
import unnamed.HttpRequest;
import unnamed.InitState;
import unnamed.PushSetup;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.TrackingEvent;

/**
 * Dış kaynaklardan deeplink ile gelen istekleri karşılar. Uygulama henüz hazır değilse önce
 * init isteği ile uygulama token'ını alır, ardından geçerli deeplink'i ilgili ekrana yönlendirir.
 */

public class DeepLinkHandlerActivity extends BaseActivity {

    /**
     * Parse or network-format errors are swallowed; the launch link is handled whether init
     * succeeded or not.
     */
    public ResponseCallback responseListener = responseBody -> {
        try {
            InitResponse initResponse = jsonParser.fromJson(responseBody, InitResponse.class);
            if (initResponse.isSuccessFull()) {
                preferences.setAppToken(initResponse.getAppToken());
                AveaOIMApplication.getInstance().setInitSuccess(true);
                InitState.completed = true;
            }
        } catch (Exception e) {
            // do nothing
        }
        handleLaunchLink();
    };

    public final void resolveDeepLink() {
        DeepLinkDispatcher deepLinkHandler = new DeepLinkDispatcher(new AppDeepLinkModuleLoader());
        deepLinkHandler.dispatch(this);
    }

    public final void fetchInit() {
        HttpRequest httpRequest = new HttpRequest(this, responseListener);
        httpRequest.setUrl(RequestParams.baseUrl + RequestParams.initPath);
        httpRequest.setParams(RequestParams.getInitParams(this));
        httpRequest.setMethod(HttpRequest.Method.GET);
        httpRequest.setShowLoading(false);
        httpRequest.start(new Integer[0]);
    }

    /**
     * Invalid links are skipped, but the activity always finishes.
     */
    public final void handleLaunchLink() {
        if (DeepLinkUtils.isValid(getIntent().getData())) {

            boolean isFirstLevelDeepLink = DeepLinkUtils.isFirstLevel(getIntent().getData());
            boolean isUserLoggedIn = AveaOIMApplication.getInstance().isUserLoggedIn();

            // A first-level link for a logged-out user is opened directly; everything else goes
            // through the router.
            if (isFirstLevelDeepLink && !isUserLoggedIn) {
                DeepLinkUtils.openFirstLevel(this, getIntent().getData().toString());
            } else {
                resolveDeepLink();
            }

            trackNotification(getIntent());
        }

        finish();
    }

    public final void registerFcm() {
        try {
            PushSetup.init(this);
            String registrationId = FirebaseInstanceId.getInstance().getId();
            AppLog.d("DeepLinkHandlerActivity", "FCM registration id available: " + (registrationId != null));
        }
        catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * Bu fonksiyon, gelen Intent'in içeriğini inceler. Eğer push notificationdan geliyor ise bunu
     * bir izleme olayı olarak gönderir.
     */
    public final void trackNotification(Intent intent){
        // The event name is the tracking name plus the action name, trimmed with spaces turned to
        // underscores; for example "promo" with " Open Now " gives "promo_Open_Now".
        final boolean openedFromNotification = intent.getBooleanExtra("launched-by-notification",
                false);
        if (openedFromNotification) {
            String trackingName = intent.getStringExtra("tracking-name");
            String trackingInfo = intent.getStringExtra("action-name");
            if (!TextUtils.isEmpty(trackingInfo)) {
                trackingInfo = trackingInfo.trim();
                trackingInfo = trackingInfo.replaceAll(" ", "_");
                trackingName += "_" + trackingInfo;
            }
            sendEvent(new TrackingEvent(trackingName));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            registerFcm();
        }

        // Once the app is initialized the link is handled at once with no layout; otherwise a
        // loading layout shows while init runs.
        if (AveaOIMApplication.getInstance().isInitSuccess()) {
            handleLaunchLink();
        } else {
            setContentView(R.layout.activity_deep_link_handler);
            fetchInit();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


}
