// Stand-in for Huawei HMS base (com.huawei.hms.common.internal.ResponseErrorCode), not served: the error code and reason of a service answer (0 = success).
package com.huawei.hms.common.internal;

public class ResponseErrorCode {

    private final int errorCode;
    private final String errorReason;

    public ResponseErrorCode(int errorCode, String errorReason) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
