/*
 * Declares what deleting an autoload depends on: purchase modes, API entitlements, login status,
 * the autoloads HTTP jobs, the autoload validator and the autoloads repository.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.justride.sdk.jobs.config.ApiEntitlements;
import com.belsavik.justride.sdk.jobs.config.PurchaseModes;
import com.belsavik.justride.sdk.jobs.network.aeg.AutoloadsHttpJobs;

import javax.annotation.Nonnull;

/** The module builds and registers this; its calls are not part of this source. */
public class DeleteAutoloadUseCase {

    /**
     * ValidateAutoloadJob also reads autoloads through a GetAutoloadsResponseRepository, which
     * falls back on saved lists when the backend fails.
     */
    public DeleteAutoloadUseCase(
        @Nonnull PurchaseModes purchaseModes,
        @Nonnull ApiEntitlements apiEntitlements,
        @Nonnull GetLoginStatusUseCase getLoginStatusUseCase,
        @Nonnull AutoloadsHttpJobs autoloadsHttpJobs,
        @Nonnull ValidateAutoloadJob validateAutoloadJob,
        @Nonnull GetAutoloadsResponseRepository getAutoloadsResponseRepository
    ) {
    }

}
