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
 * Set Mock mode call executor
 *
 */
public class SetMockModeTaskApiCall extends BaseTaskApiCall<LocationHmsClient, Void> {
    final private static String TAG = "SetMockModeTaskApiCall";

    public SetMockModeTaskApiCall(String apiName, String moduleName, String method) {
        super(apiName, moduleName, method);
    }

    @Override
    public void doExecute(LocationHmsClient client, ResponseErrorCode errorCode, String errMsg, TaskCompletionSource<Void> taskCompletionSource) {
        try {
            HMSLocationLog.i(TAG, tid, "doExecute");
            // The result is Void, so only the error code decides whether the task succeeds or
            // fails.
            ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskCompletionSource, errorCode, null);
        } catch (Exception e) {
            HMSLocationLog.e(TAG, tid, "doExecute exception");
            // Any exception maps to the fixed 10000 status, so the caller's task never stays
            // incomplete.
            taskCompletionSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
        }
    }
}
