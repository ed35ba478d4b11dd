/*
 * Closes out a finished top-up for one appId. It marks the payment as completed in the order
 * progress store, clears the cached top-up info and the cached pending autoload, and then creates
 * an autoload if one is due. Only the autoload creation can fail, and that failure becomes the
 * result.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.internal.models.storedvalue.PendingAutoload;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.purchase.payment.OrderProgressStore;
import com.belsavik.justride.sdk.state.PendingAutoloadCache;
import com.belsavik.justride.sdk.state.TopUpInfoCache;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MarkTopUpAsCompletedUseCase {

    @Nonnull
    private final OrderProgressStore orderProgressStore;
    @Nonnull
    private final TopUpInfoCache topUpInfoCache;
    @Nonnull
    private final CreateAutoloadJob createAutoloadJob;
    @Nonnull
    private final PendingAutoloadCache pendingAutoloadCache;

    public MarkTopUpAsCompletedUseCase(
        @Nonnull OrderProgressStore orderProgressStore,
        @Nonnull TopUpInfoCache topUpInfoCache,
        @Nonnull CreateAutoloadJob createAutoloadJob,
        @Nonnull PendingAutoloadCache pendingAutoloadCache
    ) {
        this.orderProgressStore = orderProgressStore;
        this.topUpInfoCache = topUpInfoCache;
        this.createAutoloadJob = createAutoloadJob;
        this.pendingAutoloadCache = pendingAutoloadCache;
    }

    /** Creates the given pending autoload, else the one cached for appId, and drops the cached one. */
    @Nonnull
    public JobResult<Void> markTopUpAsCompleted(@Nonnull String appId, @Nullable PendingAutoload pendingAutoload) {
        // Completion and cache cleanup run first and unconditionally, so a failed autoload
        // creation still leaves the top-up marked as done and its cached state removed.
        orderProgressStore.completePayment(appId);
        topUpInfoCache.removeTopUpInfo(appId);
        // The cached entry is removed even when a pendingAutoload argument is given, so it is
        // never left behind for a later call.
        PendingAutoload cachedAutoload = pendingAutoloadCache.removePendingAutoload(appId);
        PendingAutoload autoload = pendingAutoload != null ? pendingAutoload : cachedAutoload;
        if (autoload == null) {
            return new JobResult<>(null, null);
        }
        // The created autoload is dropped and only getFailure is kept, so the result is a plain
        // success when creation works and carries the creation error when it fails.
        return new JobResult<>(null, createAutoloadJob.createAutoload(autoload).getFailure());
    }

}
