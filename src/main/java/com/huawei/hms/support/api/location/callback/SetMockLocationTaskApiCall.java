package com.huawei.hms.support.api.location.callback;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.location.LocationHmsClient;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.support.api.location.common.exception.ServiceErrorCodeAdaptor;

import com.huawei.hmf.tasks.TaskCompletionSource;

/**
 * Set Mock location call executor
 *
 */
public class SetMockLocationTaskApiCall extends BaseTaskApiCall<LocationHmsClient, Void> {
    final private static String TAG = "SetMockLocationTaskApiCall";

    public SetMockLocationTaskApiCall(String apiName, String moduleName, String method) {
        super(apiName, moduleName, method);
    }

    @Override
    public void doExecute(LocationHmsClient client, ResponseErrorCode errorCode, String errMsg, TaskCompletionSource<Void> taskCompletionSource) {
        try {
            HMSLocationLog.i(TAG, tid, "doExecute");
            // Unlike the report-location call, a null error code is not checked here and is passed
            // on to the adaptor as is.
            ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskCompletionSource, errorCode, null);
        } catch (Exception e) {
            HMSLocationLog.e(TAG, tid, "doExecute exception");
            // Every exception ends the task with the fixed 10000 status, so the task is always
            // settled even when the adaptor throws.
            taskCompletionSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
        }
    }
}
