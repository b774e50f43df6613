package com.huawei.hms.support.api.location.callback;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.location.LocationHmsEnhanceClient;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.support.api.location.common.exception.ServiceErrorCodeAdaptor;

import com.huawei.hmf.tasks.TaskCompletionSource;

/**
 * Request report location call executor
 *
 */
public class RequestReportLocationTaskApiCall extends BaseTaskApiCall<LocationHmsEnhanceClient, Void> {
    final private static String TAG = "RequestReportLocationTaskApiCall";

    public RequestReportLocationTaskApiCall(String apiName, String moduleName, String method) {
        super(apiName, moduleName, method);
    }

    @Override
    public void doExecute(LocationHmsEnhanceClient client, ResponseErrorCode errorCode, String errMsg, TaskCompletionSource<Void> taskCompletionSource) {
        try {
            HMSLocationLog.i(TAG, tid, "doExecute");
            // A missing error code is treated as a failure up front, so the adaptor is never
            // handed null and the caller gets the same 10000 status as any other failure.
            if (errorCode == null) {
                throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            }
            // The result carries no payload, so the task is settled only by the service error
            // code.
            ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskCompletionSource, errorCode, null);
        } catch (Exception e) {
            HMSLocationLog.e(TAG, tid, "doExecute exception");
            // Any failure, including the null-code case above, ends the task with the fixed 10000
            // status, so the caller's task is never left pending.
            taskCompletionSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
        }
    }
}
