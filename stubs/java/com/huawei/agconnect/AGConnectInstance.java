// Stand-in for Huawei AppGallery Connect (agconnect-core, not served): initialising it only records the context.
package com.huawei.agconnect;

import android.content.Context;

public final class AGConnectInstance {

    private static AGConnectInstance instance;
    private final Context context;

    private AGConnectInstance(Context context) {
        this.context = context;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new AGConnectInstance(context.getApplicationContext());
        }
    }

    public static synchronized AGConnectInstance getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
