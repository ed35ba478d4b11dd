/*
 * Gathers what a top-up needs and checks, in a fixed order, that it may go ahead: the SDK purchase
 * mode must be available, a stored value account must be configured, the login status must be
 * readable and hold a user account, and top-up info must be cached for the appId. The first
 * failing check decides the error, and the later steps do not run. When every check passes, the
 * cached info, account id, appId and email are bundled into TopUpVariables.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.error.purchase.PurchaseError;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpInfoInternal;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpVariables;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.justride.sdk.jobs.config.ApiEntitlements;
import com.belsavik.justride.sdk.jobs.config.PurchaseModes;
import com.belsavik.justride.sdk.jobs.purchase.payment.VerifyPaymentDataJob;
import com.belsavik.justride.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.justride.sdk.models.account.LoginStatus;
import com.belsavik.justride.sdk.models.account.UserAccount;
import com.belsavik.justride.sdk.models.purchase.PaymentData;
import com.belsavik.justride.sdk.models.purchase.PurchaseOptions;
import com.belsavik.justride.sdk.state.TopUpInfoCache;

import javax.annotation.Nonnull;

public class PrepareForTopUpJob {

    @Nonnull
    private final PurchaseModes purchaseModes;
    @Nonnull
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    @Nonnull
    private final TopUpInfoCache topUpInfoCache;
    @Nonnull
    private final ApiEntitlements apiEntitlements;

    public PrepareForTopUpJob(
        @Nonnull PurchaseModes purchaseModes,
        @Nonnull GetWalletIdUseCase getWalletIdUseCase,
        @Nonnull GetLoginStatusUseCase getLoginStatusUseCase,
        @Nonnull VerifyPaymentDataJob verifyPaymentDataJob,
        @Nonnull TopUpInfoCache topUpInfoCache,
        @Nonnull ApiEntitlements apiEntitlements
    ) {
        this.purchaseModes = purchaseModes;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.topUpInfoCache = topUpInfoCache;
        this.apiEntitlements = apiEntitlements;
    }

    @Nonnull
    public JobResult<TopUpVariables> prepareTopUpVariables(
        @Nonnull PaymentData paymentData,
        @Nonnull String appId,
        @Nonnull PurchaseOptions purchaseOptions
    ) {
        // The configuration checks come before the login status call, so a misconfigured SDK fails
        // with its own code without calling getLoginStatusUseCase.
        if (!purchaseModes.isSDKPurchaseModeAvailable()) {
            return new JobResult<>(null, new PurchaseError(PurchaseError.CODE_PURCHASE_MODE_NOT_AVAILABLE));
        }
        if (!apiEntitlements.hasStoredValueAccount()) {
            return new JobResult<>(null, new PurchaseError(PurchaseError.CODE_STORED_VALUE_ACCOUNT_NOT_CONFIGURED));
        }
        JobResult<LoginStatus> loginStatusResult = getLoginStatusUseCase.execute();
        if (loginStatusResult.hasFailed()) {
            // A failure to read the login status is returned as it is, not turned into a
            // not-logged-in error.
            return new JobResult<>(null, loginStatusResult.getFailure());
        }
        UserAccount userAccount = loginStatusResult.getSuccess().getUserAccount();
        // A readable status with no user account is treated as nobody being logged in.
        if (userAccount == null) {
            return new JobResult<>(null, new PurchaseError(PurchaseError.CODE_NOT_LOGGED_IN));
        }
        // Top-up info must already be cached under this appId before this call; without it,
        // preparation stops with CODE_TOP_UP_INFO_NOT_FOUND.
        TopUpInfoInternal topUpInfo = topUpInfoCache.getTopUpInfo(appId);
        if (topUpInfo == null) {
            return new JobResult<>(null, new PurchaseError(PurchaseError.CODE_TOP_UP_INFO_NOT_FOUND));
        }
        // The account id and email both come from the single UserAccount read above, so they
        // always describe the same logged-in user.
        return new JobResult<>(
            new TopUpVariables(topUpInfo, userAccount.getAccountId(), appId, userAccount.getEmailAddress()), null);
    }

}
