// Stand-in for Adjust SDK's com.adjust.sdk.AdjustConfig (the Adjust SDK is not served).
package com.adjust.sdk;

import android.content.Context;

/**
 * Settings handed to {@link Adjust#onCreate(AdjustConfig)}: app token, environment, log level and app secret.
 */
public class AdjustConfig {

    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    LogLevel logLevel = LogLevel.ERROR;
    long[] appSecret;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /** The secret id followed by its four parts. */
    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        // Only stored here; the Adjust SDK uses the app secret to sign its requests.
        this.appSecret = new long[]{secretId, info1, info2, info3, info4};
    }
}
