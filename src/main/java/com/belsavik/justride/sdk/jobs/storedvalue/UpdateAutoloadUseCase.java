/*
 * Applies a partial change to one existing autoload of the logged-in account. updateAutoload runs
 * its checks in a fixed order and stops at the first failure: purchase mode, stored-value account,
 * login, lookup of the autoload, the inactive-status rule, the primary autoload config, then range
 * checks on each supplied amount. Only after all of these is the update sent, and its response is
 * turned into a public Autoload by the factory. Each failure detected here comes back as a
 * JobResult with no value and an error built by notifyError or notifyUnderlyingNetworkError.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.error.Error;
import com.belsavik.justride.sdk.error.storedvalue.AutoloadsError;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadConfig;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadInternal;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadUpdateRequestBody;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.justride.sdk.jobs.config.ApiEntitlements;
import com.belsavik.justride.sdk.jobs.config.PurchaseModes;
import com.belsavik.justride.sdk.jobs.network.aeg.AutoloadsHttpJobs;
import com.belsavik.justride.sdk.models.account.LoginStatus;
import com.belsavik.justride.sdk.models.account.UserAccount;
import com.belsavik.justride.sdk.models.common.Money;
import com.belsavik.justride.sdk.models.storedvalue.Autoload;
import com.belsavik.justride.sdk.models.storedvalue.AutoloadStatus;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class UpdateAutoloadUseCase {

    // Error codes reported through AutoloadsError
    private static final int PURCHASE_MODE_NOT_AVAILABLE = 144;
    private static final int AUTOLOAD_ACCOUNT_NOT_CONFIGURED = 156;
    private static final int UNEXPECTED_ERROR = 900;
    private static final int NOT_LOGGED_IN = 102;
    private static final int AUTOLOAD_INACTIVE_STATUS_CANNOT_BE_UPDATED = 114;
    private static final int STORED_VALUE_AUTOLOAD_CONFIG_NOT_FOUND = 196;
    private static final int COULD_NOT_UPDATE_AUTOLOAD_THRESHOLD_VALUE_IS_NOT_WITHIN_RANGE = 111;
    private static final int COULD_NOT_UPDATE_AUTOLOAD_TOP_UP_AMOUNT_VALUE_IS_NOT_WITHIN_RANGE = 110;
    /**
     * Used only to wrap lookup or update errors from outside the autoloads domain.
     */
    private static final int UPDATING_AUTOLOAD_ENCOUNTERED_AN_ERROR = 200;

    @Nonnull
    private final PurchaseModes purchaseModes;
    @Nonnull
    private final ApiEntitlements apiEntitlements;
    @Nonnull
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    @Nonnull
    private final AutoloadsHttpJobs autoloadsHttpJobs;
    @Nonnull
    private final AutoloadFactory autoloadFactory;
    @Nonnull
    private final AutoloadConfigRepository autoloadConfigRepository;
    @Nonnull
    private final ValidateTopUpAmountJob validateTopUpAmountJob;
    @Nonnull
    private final ValidateAutoloadJob validateAutoloadJob;

    public UpdateAutoloadUseCase(
        @Nonnull PurchaseModes purchaseModes,
        @Nonnull ApiEntitlements apiEntitlements,
        @Nonnull GetLoginStatusUseCase getLoginStatusUseCase,
        @Nonnull AutoloadsHttpJobs autoloadsHttpJobs,
        @Nonnull AutoloadFactory autoloadFactory,
        @Nonnull AutoloadConfigRepository autoloadConfigRepository,
        @Nonnull ValidateTopUpAmountJob validateTopUpAmountJob,
        @Nonnull ValidateAutoloadJob validateAutoloadJob
    ) {
        this.purchaseModes = purchaseModes;
        this.apiEntitlements = apiEntitlements;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.autoloadsHttpJobs = autoloadsHttpJobs;
        this.autoloadFactory = autoloadFactory;
        this.autoloadConfigRepository = autoloadConfigRepository;
        this.validateTopUpAmountJob = validateTopUpAmountJob;
        this.validateAutoloadJob = validateAutoloadJob;
    }

    /**
     * A null threshold, limit or status leaves that field out of the request body. The currency of
     * the amounts comes from the existing autoload, not from the caller.
     */
    @Nonnull
    public JobResult<Autoload> updateAutoload(
        @Nonnull String autoloadId,
        @Nullable Long thresholdValue,
        @Nullable Long limitValue,
        @Nullable AutoloadStatus autoloadStatus
    ) {
        // Both configuration checks come before login status is read, so these codes win over a
        // login failure.
        if (!purchaseModes.isSDKPurchaseModeAvailable()) {
            return notifyError(PURCHASE_MODE_NOT_AVAILABLE);
        }

        if (!apiEntitlements.hasStoredValueAccount()) {
            return notifyError(AUTOLOAD_ACCOUNT_NOT_CONFIGURED);
        }

        JobResult<LoginStatus> loginStatusResult = getLoginStatusUseCase.execute();
        if (loginStatusResult.hasFailed()) {
            return notifyError(UNEXPECTED_ERROR, loginStatusResult.getFailure());
        }

        // A successful status without a user account means nobody is logged in.
        UserAccount userAccount = loginStatusResult.getSuccess().getUserAccount();
        if (userAccount == null) {
            return notifyError(NOT_LOGGED_IN, loginStatusResult.getFailure());
        }

        String accountId = userAccount.getAccountId();

        // Lookup and update are both scoped to this account ID. A lookup failure goes through the
        // same domain-based wrapping as an update failure.
        JobResult<AutoloadInternal> autoloadResult = validateAutoloadJob.findAutoload(accountId,
            autoloadId);
        if (autoloadResult.hasFailed()) {
            return notifyUnderlyingNetworkError(autoloadResult.getFailure());
        }

        AutoloadInternal autoload = autoloadResult.getSuccess();

        // Taken from the existing autoload so that both new Money values share its currency.
        String currencyCode = autoload.getAmount().getCurrencyCode();
        // An INACTIVE autoload may change only when this call sets it to ACTIVE. For example, a
        // stored INACTIVE status with a null or INACTIVE request status gives code 114, while
        // ACTIVE lets the whole update through, amounts included.
        if (
            AutoloadStatus.valueOfOrUnknown(autoload.getStatus()) == AutoloadStatus.INACTIVE &&
            autoloadStatus != AutoloadStatus.ACTIVE
        ) {
            return notifyError(AUTOLOAD_INACTIVE_STATUS_CANNOT_BE_UPDATED);
        }

        // Loaded only after the earlier checks pass. A successful result may still hold no config,
        // which is reported separately as code 196.
        JobResult<AutoloadConfig> autoloadConfigJobResult = autoloadConfigRepository.getPrimaryAutoloadConfig();
        if (autoloadConfigJobResult.hasFailed()) {
            return notifyError(UNEXPECTED_ERROR, autoloadConfigJobResult.getFailure());
        }
        AutoloadConfig autoloadConfig = autoloadConfigJobResult.getSuccess();
        if (autoloadConfig == null) {
            return notifyError(STORED_VALUE_AUTOLOAD_CONFIG_NOT_FOUND);
        }

        Money thresholdMoney = null;
        // The threshold is checked against the config's balance bounds and the limit against its
        // amount bounds. validateAmount returns null when the value passes; otherwise its error
        // becomes the cause of code 111 or 110. For example, a threshold rejected by the balance
        // range stops the call before the limit is checked.
        if (thresholdValue != null) {
            Error thresholdIsNotValid = validateTopUpAmountJob.validateAmount(
                thresholdValue,
                autoloadConfig.getThresholds().getMinBalance(),
                autoloadConfig.getThresholds().getMaxBalance()
            );
            if (thresholdIsNotValid != null) {
                return notifyError(
                    COULD_NOT_UPDATE_AUTOLOAD_THRESHOLD_VALUE_IS_NOT_WITHIN_RANGE,
                    thresholdIsNotValid
                );
            }
            thresholdMoney = new Money(thresholdValue, currencyCode);
        }

        Money limitMoney = null;
        if (limitValue != null) {
            Error limitIsNotValid = validateTopUpAmountJob.validateAmount(
                limitValue,
                autoloadConfig.getLimits().getMinAmount(),
                autoloadConfig.getLimits().getMaxAmount()
            );
            if (limitIsNotValid != null) {
                return notifyError(
                    COULD_NOT_UPDATE_AUTOLOAD_TOP_UP_AMOUNT_VALUE_IS_NOT_WITHIN_RANGE,
                    limitIsNotValid
                );
            }

            limitMoney = new Money(limitValue, currencyCode);
        }

        // The status is sent as the enum constant name, such as ACTIVE.
        String status = autoloadStatus != null ? autoloadStatus.name() : null;
        AutoloadUpdateRequestBody autoloadRequestBody = new AutoloadUpdateRequestBody(
            thresholdMoney,
            limitMoney,
            status
        );

        final JobResult<AutoloadInternal> updatedAutoloadResult = autoloadsHttpJobs.updateAutoload(
            accountId,
            autoloadId,
            autoloadRequestBody
        );
        if (updatedAutoloadResult.hasFailed()) {
            return notifyUnderlyingNetworkError(updatedAutoloadResult.getFailure());
        }

        // The returned Autoload is built from the response body, not from the values that were
        // sent.
        AutoloadInternal autoloadInternal = updatedAutoloadResult.getSuccess();
        Autoload createdAutoload = autoloadFactory.create(autoloadInternal);
        return new JobResult<>(createdAutoload, null);
    }

    @Nonnull
    private JobResult<Autoload> notifyUnderlyingNetworkError(@Nonnull Error networkError) {
        // Errors already in the stored_value.autoloads domain pass through unchanged and keep
        // their own code. An error from any other domain is wrapped under code 200, with the
        // original kept as the cause.
        if (networkError.getDomain().equals("stored_value.autoloads")) {
            return new JobResult<>(null, networkError);
        }
        AutoloadsError fatalError = new AutoloadsError(
            UPDATING_AUTOLOAD_ENCOUNTERED_AN_ERROR,
            "Underlying network error.",
            networkError
        );
        return new JobResult<>(null, fatalError);
    }

    @Nonnull
    private JobResult<Autoload> notifyError(@Nonnull Integer code) {
        return notifyError(code, null);
    }

    /**
     * Every code shares one fixed message, so the specific reason travels only in the code and the
     * optional cause.
     */
    @Nonnull
    private JobResult<Autoload> notifyError(
        @Nonnull Integer code,
        @Nullable Error cause
    ) {
        AutoloadsError fatalError = new AutoloadsError(
            code,
            "See the 'Handling Errors from the SDK' page (https://wiki.example/handling-errors) for information about this error.",
            cause
        );
        return new JobResult<>(null, fatalError);
    }

}
