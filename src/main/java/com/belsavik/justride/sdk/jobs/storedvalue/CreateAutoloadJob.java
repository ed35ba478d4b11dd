/*
 * Creates an autoload on the backend from a pending one by handing it to the autoloads HTTP jobs,
 * addressed to the rider that the pending autoload names.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadInternal;
import com.belsavik.justride.sdk.internal.models.storedvalue.PendingAutoload;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.network.aeg.AutoloadsHttpJobs;

import javax.annotation.Nonnull;

public class CreateAutoloadJob {

    @Nonnull
    private final AutoloadsHttpJobs autoloadsHttpJobs;

    public CreateAutoloadJob(@Nonnull AutoloadsHttpJobs autoloadsHttpJobs) {
        this.autoloadsHttpJobs = autoloadsHttpJobs;
    }

    @Nonnull
    public JobResult<AutoloadInternal> createAutoload(@Nonnull PendingAutoload pendingAutoload) {
        // The rider id always comes from the pending autoload itself, and the HTTP result, whether
        // success or failure, is returned unchanged.
        return autoloadsHttpJobs.createAutoload(pendingAutoload.getRiderTuid(), pendingAutoload);
    }

}
