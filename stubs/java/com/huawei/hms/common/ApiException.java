// Stand-in for Huawei HMS base (com.huawei.hms.common.ApiException), not served: an exception carrying a Status.
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {

    private final Status status;

    public ApiException(Status status) {
        super(status == null ? null : status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }

    public int getStatusCode() {
        return status == null ? 0 : status.getStatusCode();
    }
}
