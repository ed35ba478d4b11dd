/*
 * Declares what building an external top-up request depends on: entitlements, purchase modes,
 * login status, a token job, the wallet id, the cached top-up info, the brand id, the amount
 * validator, and the job that supplies external request headers.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.justride.sdk.jobs.config.ApiEntitlements;
import com.belsavik.justride.sdk.jobs.config.PurchaseModes;
import com.belsavik.justride.sdk.jobs.purchase.get.GetExternalFOrcHeadersJob;
import com.belsavik.justride.sdk.jobs.token.GetTokenJob;
import com.belsavik.justride.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.justride.sdk.state.TopUpInfoCache;

import javax.annotation.Nonnull;

/** The module builds and registers this; its calls are not part of this source. */
public class GetExternalTopUpRequestUseCase {

    /**
     * brandId is the only plain String here, so it must be the brand's id; the other arguments are
     * distinguished by type.
     */
    public GetExternalTopUpRequestUseCase(
        @Nonnull ApiEntitlements apiEntitlements,
        @Nonnull PurchaseModes purchaseModes,
        @Nonnull GetLoginStatusUseCase getLoginStatusUseCase,
        @Nonnull GetTokenJob getTokenJob,
        @Nonnull GetWalletIdUseCase getWalletIdUseCase,
        @Nonnull TopUpInfoCache topUpInfoCache,
        @Nonnull String brandId,
        @Nonnull ValidateTopUpAmountJob validateTopUpAmountJob,
        @Nonnull GetExternalFOrcHeadersJob getExternalFOrcHeadersJob
    ) {
    }

}
