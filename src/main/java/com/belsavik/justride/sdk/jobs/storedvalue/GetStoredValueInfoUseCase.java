/*
 * Declares what reading stored value information depends on: login status, the ETA HTTP jobs, a
 * JSON converter and API entitlements.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.converters.JsonConverter;
import com.belsavik.justride.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.justride.sdk.jobs.config.ApiEntitlements;
import com.belsavik.justride.sdk.jobs.network.eta.ETAHttpJobs;

import javax.annotation.Nonnull;

/** The module builds and registers this; its calls are not part of this source. */
public class GetStoredValueInfoUseCase {

    public GetStoredValueInfoUseCase(
        @Nonnull GetLoginStatusUseCase getLoginStatusUseCase,
        @Nonnull ETAHttpJobs etaHttpJobs,
        @Nonnull JsonConverter jsonConverter,
        @Nonnull ApiEntitlements apiEntitlements
    ) {
    }

}
