// Stand-in for Play Core tasks (Play Core 1.x is not served here): the result of a Play Core
// call. Tasks here are complete when made, so listeners are called at once.
package com.google.android.play.core.tasks;

public class Task<R> {
    private final boolean successful;
    private final R result;
    private final Exception exception;

    private Task(boolean successful, R result, Exception exception) {
        this.successful = successful;
        this.result = result;
        this.exception = exception;
    }

    public static <R> Task<R> succeeded(R result) {
        return new Task<R>(true, result, null);
    }

    public static <R> Task<R> failed(Exception exception) {
        return new Task<R>(false, null, exception);
    }

    public Task<R> addOnCompleteListener(OnCompleteListener<R> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<R> addOnSuccessListener(OnSuccessListener<? super R> listener) {
        if (successful) {
            listener.onSuccess(result);
        }
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public R getResult() {
        if (!successful) {
            throw new RuntimeException(exception.getMessage(), exception);
        }
        return result;
    }
}
