// Stand-in for Huawei HMS location (callback.BaseTaskApiCall), not served: a named service call that its subclasses execute.
package com.huawei.hms.support.api.location.callback;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.ResponseErrorCode;

import java.util.UUID;

public abstract class BaseTaskApiCall<C, R> {

    protected final String apiName;
    protected final String moduleName;
    protected final String method;
    /** The call's transaction id, written in its log lines. */
    protected String tid = UUID.randomUUID().toString();

    protected BaseTaskApiCall(String apiName, String moduleName, String method) {
        this.apiName = apiName;
        this.moduleName = moduleName;
        this.method = method;
    }

    public abstract void doExecute(C client, ResponseErrorCode errorCode, String errMsg, TaskCompletionSource<R> taskCompletionSource);
}
