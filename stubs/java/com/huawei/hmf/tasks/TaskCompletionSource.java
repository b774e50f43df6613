// Stand-in for Huawei HMF tasks (com.huawei.hmf.tasks.TaskCompletionSource), not served: settles a task once, with a result or an exception.
package com.huawei.hmf.tasks;

public class TaskCompletionSource<T> {

    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized void setResult(T value) {
        if (!complete) {
            complete = true;
            result = value;
        }
    }

    public synchronized void setException(Exception e) {
        if (!complete) {
            complete = true;
            exception = e;
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
