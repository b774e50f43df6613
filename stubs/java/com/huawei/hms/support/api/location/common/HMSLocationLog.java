// Stand-in for Huawei HMS location (com.huawei.hms.support.api.location.common.HMSLocationLog), not served: logs with the call's transaction id.
package com.huawei.hms.support.api.location.common;

import android.util.Log;

public final class HMSLocationLog {

    private HMSLocationLog() {
    }

    public static void i(String tag, String tid, String msg) {
        Log.i(tag, "[" + tid + "] " + msg);
    }

    public static void e(String tag, String tid, String msg) {
        Log.e(tag, "[" + tid + "] " + msg);
    }
}
