// Stands in for the unavailable Firebase SDK (Play services Tasks): every task is already complete.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/**
 * A finished task: it holds either a result or the exception it failed with. Continuations run at
 * once on the caller's thread (the executors are accepted and not used); a complete listener is
 * posted to the main thread, as the real API delivers it, never inside the call.
 */
public final class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public TResult getResult() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        try {
            return continuation.then(this);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<? super TResult, R> continuation) {
        if (exception != null) {
            return Tasks.forException(exception);
        }
        try {
            return continuation.then(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<? super TResult, R> continuation) {
        return onSuccessTask(continuation);
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
