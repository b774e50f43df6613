package com.obsalio;

import android.content.Context;
import android.util.Base64;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;

import java.util.Date;
import java.util.Map;

public class HMSInstallReferrer extends NMInstallReferrer {

    public HMSInstallReferrer(Context context,
                              h0 referrerStateManager,
                              d0 referrerEventSink,
                              ObsalioLogger logger) {
        super(context, referrerStateManager, referrerEventSink, logger);
    }

    @Override
    public void trackInstallReferrerEvent() {
        // A new client is built on every call; it is closed in the finally block only after a
        // successful setup.
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    // Only code 0 is handled; any other code leaves the connection open and sends
                    // nothing.
                    case 0:
                        try {
                            final ReferrerDetails referrerDetails = client.getInstallReferrer();

                            // The install referrer string and click time are checked so that an
                            // already processed referrer is not sent twice.
                            if (referrerDetails == null
                                    || shouldSkipInstallReferrer(referrerDetails.getInstallReferrer(), String.valueOf(referrerDetails.getReferrerClickTimestampSeconds())))
                                return;

                            Map<String, String> referrerParams = retrieveReferrerParams(referrerDetails.getInstallReferrer());

                            // Both "nm_fid" and "nm_campid" are needed to build the event; without
                            // either, nothing is sent or stored.
                            if (referrerParams == null || !referrerParams.containsKey("nm_fid") || !referrerParams.containsKey("nm_campid")) {
                                logger.i("InstallReferrer :: KEY_FID or KEY_CAMPAIGN_ID not found");
                                return;
                            }

                            NMInstallReferrerEvent event = new NMInstallReferrerEvent();
                            event.setInstallTime(new Date(referrerDetails.getInstallBeginTimestampMillisecond()));
                            // click timestamp is in seconds, Date expects milliseconds
                            event.setClickTime(new Date(referrerDetails.getReferrerClickTimestampSeconds() * 1000L));
                            event.setReferrerLink(referrerDetails.getInstallReferrer());
                            completeEvent(referrerParams, event);

                            ObsalioReferrerParams cachedReferrer = genereateObsalioReferrerParams(event);
                            if (referrerParams.containsKey("nm_deeplink")) {
                                // The deeplink arrives Base64 encoded and is decoded with the
                                // platform default charset.
                                cachedReferrer.setDeeplink_url(new String(Base64.decode(referrerParams.get("nm_deeplink"), Base64.DEFAULT)));
                            }

                            // The click time and link are stored before sending, so the later skip
                            // check sees this referrer even if sending fails.
                            stateManager.f(String.valueOf(referrerDetails.getReferrerClickTimestampSeconds()));
                            stateManager.g(event.getReferrerLink());
                            sendInstallReferrerEvent(event);
                            broadcastReferrer(context, cachedReferrer);
                        } catch (Exception ignored) {
                        } finally {
                            // The connection is always closed once setup has returned code 0,
                            // whether or not an event was sent.
                            client.endConnection();
                        }

                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }


}
