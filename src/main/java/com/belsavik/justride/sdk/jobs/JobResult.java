/*
 * Result of a job, holding either a success value or an Error. hasFailed looks only at the
 * failure, so a result with both fields null counts as a success whose value is null. Callers
 * check hasFailed before trusting getSuccess.
 */
package com.belsavik.justride.sdk.jobs;

import com.belsavik.justride.sdk.error.Error;

import javax.annotation.Nullable;

public class JobResult<T> {

    @Nullable
    private final T success;
    @Nullable
    private final Error failure;

    public JobResult(@Nullable T success, @Nullable Error failure) {
        this.success = success;
        this.failure = failure;
    }

    @Nullable
    public T getSuccess() {
        return success;
    }

    @Nullable
    public Error getFailure() {
        return failure;
    }

    public boolean hasFailed() {
        return failure != null;
    }

}
