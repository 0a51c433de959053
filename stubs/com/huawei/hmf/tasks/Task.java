// Stand-in for Huawei's task library (com.huawei.hmf:tasks, not served by any registry here): an
// already finished task.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    public static <T> Task<T> success(T result) {
        return new Task<>(null);
    }

    public static <T> Task<T> failure(Exception exception) {
        return new Task<>(exception);
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) listener.onFailure(exception);
        return this;
    }
}
