/*
 * Reads an account's autoloads from the backend and saves each successful response in the response
 * cache. When the backend fails, it serves the last list saved for that account instead.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadInternal;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.network.aeg.AutoloadsHttpJobs;
import com.belsavik.justride.sdk.platform.time.CurrentTimeProvider;

import java.util.List;

import javax.annotation.Nonnull;

public class GetAutoloadsResponseRepository {

    @Nonnull
    private final AutoloadsHttpJobs autoloadsHttpJobs;
    @Nonnull
    private final GetAutoloadsResponseCache getAutoloadsResponseCache;

    public GetAutoloadsResponseRepository(
        @Nonnull AutoloadsHttpJobs autoloadsHttpJobs,
        @Nonnull CurrentTimeProvider currentTimeProvider,
        @Nonnull GetAutoloadsResponseCache getAutoloadsResponseCache
    ) {
        this.autoloadsHttpJobs = autoloadsHttpJobs;
        this.getAutoloadsResponseCache = getAutoloadsResponseCache;
    }

    /** Asks the backend first, and falls back on the saved copy. */
    @Nonnull
    public JobResult<List<AutoloadInternal>> getAutoloads(@Nonnull String accountId) {
        // Every call goes to the network first; the cache is read only when that call fails.
        JobResult<List<AutoloadInternal>> result = autoloadsHttpJobs.getAutoloads(accountId);
        if (!result.hasFailed()) {
            // Saving on every success keeps the fallback current, so a later failed request
            // returns the most recent list seen for this account.
            getAutoloadsResponseCache.saveAutoloads(accountId, result.getSuccess());
            return result;
        }
        List<AutoloadInternal> savedAutoloads = getAutoloadsResponseCache.getAutoloads(accountId);
        // If nothing was ever saved, the original failure is returned so the caller still sees the
        // backend error; a saved list, even an empty one, counts as a success.
        return savedAutoloads != null ? new JobResult<>(savedAutoloads, null) : result;
    }

}
