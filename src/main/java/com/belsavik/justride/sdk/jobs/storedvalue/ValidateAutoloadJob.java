/*
 * Checks a rider's autoloads, reading them through GetAutoloadsResponseRepository, which falls
 * back on the last saved list when the backend fails. One check requires the rider to have no
 * autoload, and another requires that an autoload with a given id exists and is active. Both
 * checks return null when they pass and an Error otherwise.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.error.Error;
import com.belsavik.justride.sdk.error.purchase.PurchaseError;
import com.belsavik.justride.sdk.error.storedvalue.AutoloadsError;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadInternal;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.models.storedvalue.AutoloadStatus;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ValidateAutoloadJob {

    @Nonnull
    private final GetAutoloadsResponseRepository getAutoloadsResponseRepository;

    public ValidateAutoloadJob(@Nonnull GetAutoloadsResponseRepository getAutoloadsResponseRepository) {
        this.getAutoloadsResponseRepository = getAutoloadsResponseRepository;
    }

    @Nullable
    public Error riderHasNoAutoload(@Nonnull String riderTuid) {
        // An account with any autoload at all, whatever its status, fails this check.
        JobResult<List<AutoloadInternal>> autoloads = getAutoloadsResponseRepository.getAutoloads(riderTuid);
        if (autoloads.hasFailed()) {
            return autoloads.getFailure();
        }
        // getSuccess is only read after a successful lookup, so the list is taken to be non-null
        // here.
        return autoloads.getSuccess().isEmpty() ? null : new PurchaseError(PurchaseError.CODE_RIDER_ALREADY_HAS_AUTOLOAD);
    }

    @Nullable
    public Error riderHasActiveAutoload(@Nonnull String riderTuid, @Nonnull String autoloadId) {
        JobResult<AutoloadInternal> autoload = findAutoload(riderTuid, autoloadId);
        // Any AutoloadsError, such as findAutoload's not-found error, is not returned here; it
        // falls through to the no-active-autoload error below, while other failures such as
        // network errors are returned unchanged.
        if (autoload.hasFailed() && !(autoload.getFailure() instanceof AutoloadsError)) {
            return autoload.getFailure();
        }
        // The short-circuit order matters: getSuccess is read only when the lookup succeeded, so a
        // failed lookup never reaches a null autoload; any status that maps to something other
        // than ACTIVE also gives the error.
        boolean isActive = !autoload.hasFailed()
            && AutoloadStatus.valueOfOrUnknown(autoload.getSuccess().getStatus()) == AutoloadStatus.ACTIVE;
        return isActive ? null : new PurchaseError(PurchaseError.CODE_NO_ACTIVE_AUTOLOAD_WITH_ID);
    }

    @Nonnull
    public JobResult<AutoloadInternal> findAutoload(@Nonnull String accountId, @Nonnull String autoloadId) {
        JobResult<List<AutoloadInternal>> autoloads = getAutoloadsResponseRepository.getAutoloads(accountId);
        if (autoloads.hasFailed()) {
            return new JobResult<>(null, autoloads.getFailure());
        }
        // A linear search in list order, where the first autoload whose id matches wins; calling
        // equals on autoloadId keeps an autoload with a null id from throwing.
        for (AutoloadInternal autoload : autoloads.getSuccess()) {
            if (autoloadId.equals(autoload.getId())) {
                return new JobResult<>(autoload, null);
            }
        }
        return new JobResult<>(null, new AutoloadsError(
            AutoloadsError.CODE_AUTOLOAD_NOT_FOUND, "No autoload with id " + autoloadId + ".", null));
    }

}
