// Stand-in for Huawei Ads install referrer (not served): the referrer service is out of reach, so setup finishes with SERVICE_UNAVAILABLE.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public abstract class InstallReferrerClient {

    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract ReferrerDetails getInstallReferrer();

    public abstract void endConnection();

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient() {
                @Override
                public void startConnection(InstallReferrerStateListener listener) {
                    listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
                }

                @Override
                public ReferrerDetails getInstallReferrer() {
                    return null;
                }

                @Override
                public void endConnection() {
                }
            };
        }
    }
}
