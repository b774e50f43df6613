// Stand-in for Huawei HMS location (LocationStatusCode), not served: the text of a location status code.
package com.huawei.hms.support.api.location.common.exception;

public final class LocationStatusCode {

    private LocationStatusCode() {
    }

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case 0:
                return "SUCCESS";
            case 10000:
                return "INTERNAL_ERROR";
            default:
                return "STATUS_" + statusCode;
        }
    }
}
