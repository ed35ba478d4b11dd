/*
 * Declares what fetching top-up info depends on: purchase modes, login status, JSON conversion, a
 * UUID generator, the top-up info cache, the FOrc HTTP job, entitlements, the payment options
 * factory, geolocation, the autoload config repository and the brand id.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.converters.JsonConverter;
import com.belsavik.justride.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.justride.sdk.jobs.config.ApiEntitlements;
import com.belsavik.justride.sdk.jobs.config.PurchaseModes;
import com.belsavik.justride.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.justride.sdk.jobs.purchase.finalise.PaymentOptionsInternalFactory;
import com.belsavik.justride.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.justride.sdk.platform.geolocation.PlatformGeolocationService;
import com.belsavik.justride.sdk.state.TopUpInfoCache;

import javax.annotation.Nonnull;

/** The module builds and registers this; its calls are not part of this source. */
public class GetTopUpInfoInternalJob {

    /**
     * The FOrcHttpJob passed here posts to paths under its own base URL, so that URL is fixed by
     * whoever builds the FOrcHttpJob, not by this job.
     */
    public GetTopUpInfoInternalJob(
        @Nonnull PurchaseModes purchaseModes,
        @Nonnull GetLoginStatusUseCase getLoginStatusUseCase,
        @Nonnull JsonConverter jsonConverter,
        @Nonnull PlatformUUIDGenerator platformUUIDGenerator,
        @Nonnull TopUpInfoCache topUpInfoCache,
        @Nonnull FOrcHttpJob fOrcHttpJob,
        @Nonnull ApiEntitlements apiEntitlements,
        @Nonnull PaymentOptionsInternalFactory paymentOptionsInternalFactory,
        @Nonnull PlatformGeolocationService platformGeolocationService,
        @Nonnull AutoloadConfigRepository autoloadConfigRepository,
        @Nonnull String brandId
    ) {
    }

}
