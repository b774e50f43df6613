// Stand-in for Huawei HMS location (ServiceErrorCodeAdaptor), not served: settles a task from a service error code.
package com.huawei.hms.support.api.location.common.exception;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.support.api.client.Status;

public final class ServiceErrorCodeAdaptor {

    private static final ServiceErrorCodeAdaptor INSTANCE = new ServiceErrorCodeAdaptor();

    private ServiceErrorCodeAdaptor() {
    }

    public static ServiceErrorCodeAdaptor getInstance() {
        return INSTANCE;
    }

    /**
     * Code 0 completes the task with the result; any other code fails it with that code.
     */
    @SuppressWarnings("unchecked")
    public <T> void setTaskByServiceErrorCode(TaskCompletionSource<T> task, ResponseErrorCode errorCode, Object result) {
        if (errorCode.getErrorCode() == 0) {
            task.setResult((T) result);
        } else {
            String reason = errorCode.getErrorReason() != null ? errorCode.getErrorReason()
                    : LocationStatusCode.getStatusCodeString(errorCode.getErrorCode());
            task.setException(new ApiException(new Status(errorCode.getErrorCode(), reason)));
        }
    }
}
