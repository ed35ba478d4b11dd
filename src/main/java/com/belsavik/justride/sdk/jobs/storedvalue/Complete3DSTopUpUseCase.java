/*
 * Runs a stored value top up, a first autoload set-up or an autoload update, and returns a
 * TopUp3DSResponse that carries any 3DS challenges still to be resolved. Secure card data is
 * converted first. Top up variables are then prepared, and the request kind is checked against the
 * brand's limits. A V2 request is built and sent, and its outcome is mapped into the response. The
 * order progress store is told about the payment before sending, and is marked incomplete on
 * failure or on an outcome other than SUCCESS. Payment time is measured around the whole flow.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.error.Error;
import com.belsavik.justride.sdk.error.purchase.PurchaseError;
import com.belsavik.justride.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.justride.sdk.helpers.StringUtils;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadConfig;
import com.belsavik.justride.sdk.internal.models.storedvalue.PendingAutoload;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpInfoInternal;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpStoredValueRequestV2;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpStoredValueResponseV2;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpVariables;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.common.PaymentTimePublisher;
import com.belsavik.justride.sdk.jobs.purchase.PurchaseErrorUtils;
import com.belsavik.justride.sdk.jobs.purchase.payment.OrderProgressStore;
import com.belsavik.justride.sdk.jobs.purchase.payment.PaymentDataException;
import com.belsavik.justride.sdk.jobs.purchase.payment.PaymentDataFactory;
import com.belsavik.justride.sdk.jobs.purchase.payment.PaymentTransactionsTransformer;
import com.belsavik.justride.sdk.jobs.purchase.payment.PurchaseUtils;
import com.belsavik.justride.sdk.models.common.Money;
import com.belsavik.justride.sdk.models.purchase.PaymentData;
import com.belsavik.justride.sdk.models.purchase.PurchaseOptions;
import com.belsavik.justride.sdk.models.purchase.SecureNewCardPaymentData;
import com.belsavik.justride.sdk.models.purchase.SecureSavedCardPaymentData;
import com.belsavik.justride.sdk.models.storedvalue.TopUp3DSResponse;
import com.belsavik.justride.sdk.models.ticket.Price;
import com.belsavik.justride.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.justride.sdk.platform.storage.PlatformEncryptedMemoryStorage;
import com.belsavik.justride.sdk.state.PendingAutoloadCache;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A use case to perform a stored value top up or autoload. The returned {@link TopUp3DSResponse} carries any 3DS
 * challenges that still have to be resolved.
 */
public class Complete3DSTopUpUseCase {
    @Nonnull
    private final PrepareForTopUpJob prepareForTopUpJob;

    @Nonnull
    private final PerformTopUpJob performTopUpJob;
    @Nonnull
    private final PlatformUUIDGenerator platformUUIDGenerator;

    /**
     * Tracks payment attempts per appId: initiatePayment is called before the request is sent, and
     * incompletePayment whenever the attempt does not end in SUCCESS.
     */
    @Nonnull
    private final OrderProgressStore orderProgressStore;

    @Nonnull
    private final PlatformEncryptedMemoryStorage encryptedMemoryStorage;

    @Nonnull
    private final PaymentDataFactory paymentDataFactory;

    @Nonnull
    private final ExceptionToErrorConverter exceptionToErrorConverter;

    @Nonnull
    private final PaymentTransactionsTransformer paymentTransactionsTransformer;

    @Nonnull
    private final ValidateTopUpAmountJob validateTopUpAmountJob;

    /**
     * Holds the PendingAutoload of an order, keyed by appId, when the top up outcome is not
     * SUCCESS.
     */
    @Nonnull
    private final PendingAutoloadCache pendingAutoloadCache;

    @Nonnull
    private final MarkTopUpAsCompletedUseCase markTopUpAsCompletedUseCase;

    @Nonnull
    private final PaymentTimePublisher paymentTimePublisher;

    @Nonnull
    private final ValidateAutoloadJob validateAutoloadJob;

    public Complete3DSTopUpUseCase(@Nonnull PrepareForTopUpJob prepareForTopUpJob,
                                   @Nonnull PerformTopUpJob performTopUpJob,
                                   @Nonnull PlatformUUIDGenerator platformUUIDGenerator,
                                   @Nonnull OrderProgressStore orderProgressStore,
                                   @Nonnull PlatformEncryptedMemoryStorage encryptedMemoryStorage,
                                   @Nonnull PaymentDataFactory paymentDataFactory,
                                   @Nonnull ExceptionToErrorConverter exceptionToErrorConverter,
                                   @Nonnull PaymentTransactionsTransformer paymentTransactionsTransformer,
                                   @Nonnull ValidateTopUpAmountJob validateTopUpAmountJob,
                                   @Nonnull PendingAutoloadCache pendingAutoloadCache,
                                   @Nonnull MarkTopUpAsCompletedUseCase markTopUpAsCompletedUseCase,
                                   @Nonnull PaymentTimePublisher paymentTimePublisher,
                                   @Nonnull ValidateAutoloadJob validateAutoloadJob) {
        this.prepareForTopUpJob = prepareForTopUpJob;
        this.performTopUpJob = performTopUpJob;
        this.platformUUIDGenerator = platformUUIDGenerator;
        this.orderProgressStore = orderProgressStore;
        this.encryptedMemoryStorage = encryptedMemoryStorage;
        this.paymentDataFactory = paymentDataFactory;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.paymentTransactionsTransformer = paymentTransactionsTransformer;
        this.validateTopUpAmountJob = validateTopUpAmountJob;
        this.pendingAutoloadCache = pendingAutoloadCache;
        this.markTopUpAsCompletedUseCase = markTopUpAsCompletedUseCase;
        this.paymentTimePublisher = paymentTimePublisher;
        this.validateAutoloadJob = validateAutoloadJob;
    }

    /**
     * Public entry point that wraps completeTopUpInternal in payment timing. Early validation
     * errors count as PAYMENT_FAILURE just like network or server errors. The payment mode is read
     * from the caller's paymentData, because reassigning the parameter inside
     * completeTopUpInternal does not change this variable.
     */
    @Nonnull
    public JobResult<TopUp3DSResponse> completeTopUp(@Nonnull PaymentData paymentData,
                                                     long amount,
                                                     @Nonnull String appId,
                                                     @Nonnull PurchaseOptions purchaseOptions) {
        paymentTimePublisher.startPaymentTime();

        JobResult<TopUp3DSResponse> response = completeTopUpInternal(paymentData, amount, appId, purchaseOptions);

        // Success here means the JobResult holds no failure, so an outcome still waiting on a 3DS
        // challenge is published as PAYMENT_SUCCESS.
        paymentTimePublisher.stopAndPublishPaymentTime(
                (response.hasFailed() ? PaymentTimePublisher.PaymentResult.PAYMENT_FAILURE : PaymentTimePublisher.PaymentResult.PAYMENT_SUCCESS),
                PurchaseUtils.getPaymentMode(paymentData),
                appId);

        return response;
    }

    /**
     * Performs conversion, preparation, validation, request building and sending in that order.
     * Each step returns early with an error result, so no request is sent unless every earlier
     * step passed.
     */
    @Nonnull
    private JobResult<TopUp3DSResponse> completeTopUpInternal(@Nonnull PaymentData paymentData,
                                                              long amount,
                                                              @Nonnull String appId,
                                                              @Nonnull PurchaseOptions purchaseOptions) {
        // If the payment data is secure, convert to a normal payment data
        if (isPaymentDataSecure(paymentData)) {
            try {
                // The parameter is replaced so that prepareTopUpVariables and
                // convertCardPaymentDataToPaymentModel below both receive the converted card data
                // rather than the secure wrapper.
                paymentData = paymentDataFactory.convertSecurePaymentDataToPaymentDataForCard1(paymentData, appId);
            } catch (PaymentDataException e) {
                return notifyError(exceptionToErrorConverter.convertExceptionToError(e));
            }
        }

        JobResult<TopUpVariables> prepareTopUpVariablesJobResult =
                prepareForTopUpJob.prepareTopUpVariables(
                        paymentData, appId, purchaseOptions);

        if (prepareTopUpVariablesJobResult.hasFailed()) {
            return notifyError(prepareTopUpVariablesJobResult.getFailure());
        }

        TopUpVariables topUpVariables = prepareTopUpVariablesJobResult.getSuccess();
        TopUpInfoInternal topUpInfoInternal = topUpVariables.getTopUpInfoInternal();
        // A non-null threshold marks an initial autoload and a non-null autoloadIdToUpdate marks
        // an update. With both null the request is a plain top up; with both set, validateTopUp
        // rejects it.
        Long autoloadThreshold = purchaseOptions.getAutoloadThreshold();
        String autoloadIdToUpdate = purchaseOptions.getAutoloadIdToUpdate();
        boolean isAutoloadUpdate = isAutoloadUpdate(autoloadIdToUpdate);

        // Yields null when the request is valid, otherwise the first failing check's error.
        Error prepareForTopUpError = validateTopUp(
                topUpVariables.getAccountId(),
                topUpInfoInternal,
                autoloadThreshold,
                autoloadIdToUpdate,
                amount);

        if (prepareForTopUpError != null) {
            return notifyError(prepareForTopUpError);
        }

        // The currency of the current balance is used for both the purchase price and the pending
        // autoload amounts.
        String currencyCode = topUpInfoInternal.getCurrentBalance().getCurrencyCode();

        // This stays null for plain top ups and autoload updates; only an initial autoload
        // produces one.
        PendingAutoload pendingAutoload = createPendingAutoloadOrNull(
                topUpVariables.getAccountId(),
                currencyCode,
                purchaseOptions.getAutoloadThreshold(),
                amount);

        // The amount is narrowed to int, so a value of 1500 becomes Price(currencyCode, 1500).
        // Values above Integer.MAX_VALUE keep only their low 32 bits.
        Price purchasePrice = new Price(currencyCode, (int) amount);

        // The reason is "AUTOLOAD" for an initial autoload or an update and "TOPUP" otherwise. The
        // final flag is true only for an initial autoload.
        TopUpStoredValueRequestV2Builder topUpBuilder = new TopUpStoredValueRequestV2Builder()
                .setTopUpRequest(
                        topUpInfoInternal.getLedgerPosition(),
                        getTopUpReason(autoloadThreshold, isAutoloadUpdate),
                        topUpVariables.getAccountId(),
                        isInitialAutoload(autoloadThreshold));

        // The payment model conversion is told about both autoload kinds, unlike the request's
        // initial-autoload flag above.
        boolean isAutoload = isInitialAutoload(autoloadThreshold) || isAutoloadUpdate;
        TopUpStoredValueRequestV2 topUpStoredValueRequestV2;
        try {
            // A new UUID is generated for each request built here.
            topUpStoredValueRequestV2 = topUpBuilder.setAuthRequest(
                    purchasePrice,
                    paymentDataFactory.convertCardPaymentDataToPaymentModel(paymentData, isAutoload),
                    platformUUIDGenerator.generateUUID(),
                    topUpVariables.getAppId(),
                    topUpVariables.getAccountId(),
                    PurchaseUtils.getSupported3DSVersions(purchaseOptions))
                    .build();
        } catch (PaymentDataException e) {
            return notifyError(exceptionToErrorConverter.convertExceptionToError(e));
        }

        JobResult<TopUp3DSResponse> topUpJobResult = completeTopUp(
                topUpStoredValueRequestV2,
                appId,
                topUpVariables,
                pendingAutoload);

        // Clear the stored card details once the top up went through
        if (!topUpJobResult.hasFailed()) {
            // This runs on any non-failed result, including outcomes other than SUCCESS that still
            // carry 3DS challenges, so the stored card number and security code are removed in
            // those cases too.
            encryptedMemoryStorage.removePaymentCardNumberForCard1();
            encryptedMemoryStorage.removeSecurityCodeForCard1();
        }

        return topUpJobResult;
    }

    /**
     * Registers the payment attempt, sends the request, and then turns a transport failure, a
     * server error string or an outcome into the result. Every path except SUCCESS marks the
     * payment incomplete.
     */
    @Nonnull
    private JobResult<TopUp3DSResponse> completeTopUp(@Nonnull TopUpStoredValueRequestV2 topUpRequest,
                                                      @Nonnull String appId,
                                                      @Nonnull TopUpVariables topUpVariables,
                                                      @Nullable PendingAutoload pendingAutoload) {

        // Let the order progress store know that we're about to initiate a payment with this appId
        JobResult<Void> initiatePaymentAttemptResult = orderProgressStore.initiatePayment(appId);
        // If the attempt cannot be registered, the top up request is never sent.
        if (initiatePaymentAttemptResult.hasFailed()) {
            return notifyError(initiatePaymentAttemptResult.getFailure());
        }

        // Perform the top up
        JobResult<TopUpStoredValueResponseV2> topUpJobResult = performTopUpJob.topUpStoredValueAccount(
                topUpVariables.getEmailAddress(), topUpRequest);

        // If the top up failed, mark the payment as incomplete, then notify the consumer
        if (topUpJobResult.hasFailed()) {
            orderProgressStore.incompletePayment(appId);
            // Failures from the call itself are wrapped with code 200 unless they are already
            // purchase-domain errors.
            return notifyUnderlyingNetworkError(topUpJobResult.getFailure());
        }

        // Check if we got an error in the response
        TopUpStoredValueResponseV2 successResponse = topUpJobResult.getSuccess();
        String topUpError = successResponse.getError();
        // The server can answer successfully yet report an error string. That string becomes a
        // PurchaseError directly and is not passed through notifyError.
        if (!StringUtils.isEmpty(topUpError)) {
            // Notify error
            orderProgressStore.incompletePayment(appId);
            return new JobResult<>(null, PurchaseErrorUtils.createPurchaseError(topUpError));
        }

        // Only the exact outcome "SUCCESS" completes the top up. Any other outcome still gives a
        // successful JobResult whose response carries the outcome and challenges for the caller to
        // resolve.
        if ("SUCCESS".equals(successResponse.getOutcome())) {
            JobResult<Void> completedResult = markTopUpAsCompletedUseCase.markTopUpAsCompleted(appId, pendingAutoload);
            if (completedResult.hasFailed()) {
                // Even though the payment itself went through, a failure to mark completion is
                // returned to the caller unchanged.
                return new JobResult<>(null, completedResult.getFailure());
            }
        } else {

            // Keep the pending autoload for this order in the cache
            if (pendingAutoload != null) {
                // The pending autoload is stored under the same appId used for the order, so a
                // later completion for this order can look it up.
                pendingAutoloadCache.addPendingAutoload(appId, pendingAutoload);
            }
            orderProgressStore.incompletePayment(appId);
        }

        // The merchant reference and both challenge forms, 3DS1 and browser, are all derived from
        // the same transactions list.
        TopUp3DSResponse response = new TopUp3DSResponse(
                successResponse.getOutcome(),
                successResponse.getPurchaseId(),
                PurchaseUtils.getMerchantReference(successResponse.getTransactions()),
                paymentTransactionsTransformer.transformToThreeDS1Challenge(successResponse.getTransactions()),
                paymentTransactionsTransformer.transformToThreeDSBrowserChallenge(successResponse.getTransactions()));

        return new JobResult<>(response, null);
    }

    /**
     * For example, a threshold of 500 with an amount of 2000 gives a PendingAutoload of Money(500)
     * as threshold and Money(2000) as amount, both in the balance currency. A null threshold gives
     * null.
     */
    @Nullable
    private PendingAutoload createPendingAutoloadOrNull(@Nonnull String riderTuid,
                                                        @Nonnull String currencyCode,
                                                        @Nullable Long autoloadThreshold,
                                                        long autoloadAmount) {
        if (!isInitialAutoload(autoloadThreshold)) {
            return null;
        }
        // Unboxing autoloadThreshold is reached only after the non-null check above.
        return new PendingAutoload(
                riderTuid,
                new Money(autoloadThreshold, currencyCode),
                new Money(autoloadAmount, currencyCode));
    }

    private boolean isPaymentDataSecure(@Nonnull PaymentData paymentData) {
        return paymentData instanceof SecureNewCardPaymentData
                || paymentData instanceof SecureSavedCardPaymentData;
    }

    @Nonnull
    private String getTopUpReason(@Nullable Long autoloadThreshold, boolean autoloadUpdate) {
        return isInitialAutoload(autoloadThreshold) || autoloadUpdate ?
                "AUTOLOAD" : "TOPUP";
    }

    /**
     * Picks a validation path from the two autoload inputs. Both set gives a
     * simultaneous-create-and-update error. Either set while the brand has no primary autoload
     * config gives an unsupported error. Otherwise the initial autoload, update or plain top up
     * checks run. Null means valid.
     */
    @Nullable
    private Error validateTopUp(@Nonnull String riderTuid,
                                @Nonnull TopUpInfoInternal topUpInfoInternal,
                                @Nullable Long autoloadThreshold,
                                @Nullable String autoloadIdToUpdate,
                                long topUpAmount) {

        boolean isInitialAutoload = isInitialAutoload(autoloadThreshold);
        boolean isAutoloadUpdate = isAutoloadUpdate(autoloadIdToUpdate);
        AutoloadConfig primaryAutoloadConfig = topUpInfoInternal.getPrimaryAutoloadConfig();

        if (isInitialAutoload && isAutoloadUpdate) {
            return new PurchaseError(PurchaseError.CODE_TRYING_TO_CREATE_AND_UPDATE_AUTOLOAD_SIMULTANEOUSLY);
        } else if ((isInitialAutoload || isAutoloadUpdate) && primaryAutoloadConfig == null) {
            return new PurchaseError(PurchaseError.CODE_BRAND_DOES_NOT_SUPPORT_AUTOLOAD);
        } else if (isInitialAutoload) {
            // Earlier branches guarantee that primaryAutoloadConfig is non-null and that
            // autoloadThreshold can be unboxed here.
            return prepareForInitialAutoload(riderTuid, primaryAutoloadConfig, autoloadThreshold, topUpAmount);
        } else if (isAutoloadUpdate) {
            return prepareForAutoloadUpdate(riderTuid, autoloadIdToUpdate, primaryAutoloadConfig, topUpAmount);
        }

        return prepareForTopUp(topUpInfoInternal, topUpAmount);
    }

    /**
     * Runs three checks and stops at the first error. The rider must have no existing autoload,
     * the amount must fall within the autoload limits, and the threshold must fall within the
     * allowed balance thresholds. For example, with limits 1000–5000 and thresholds 200–1000, an
     * amount of 2000 with a threshold of 500 passes both range checks.
     */
    @Nullable
    private Error prepareForInitialAutoload(@Nonnull String riderTuid,
                                            @Nonnull AutoloadConfig primaryAutoloadConfig,
                                            long autoloadThreshold,
                                            long topUpAmount) {

        Error hasNoAutoloadError = validateAutoloadJob.riderHasNoAutoload(riderTuid);
        if (hasNoAutoloadError != null) {
            return hasNoAutoloadError;
        }

        Error validateAutoloadAmountError = validateTopUpAmountJob.validateAmount(
                topUpAmount,
                primaryAutoloadConfig.getLimits().getMinAmount(),
                primaryAutoloadConfig.getLimits().getMaxAmount());

        if (validateAutoloadAmountError != null) {
            return validateAutoloadAmountError;
        }

        // Balance = threshold
        return validateTopUpAmountJob.validateAmount(
                autoloadThreshold,
                primaryAutoloadConfig.getThresholds().getMinBalance(),
                primaryAutoloadConfig.getThresholds().getMaxBalance());
    }

    /**
     * For an update the rider must already have an active autoload with this id. Only the new
     * amount is checked against the limits; no threshold is validated on this path.
     */
    @Nullable
    private Error prepareForAutoloadUpdate(
            @Nonnull String riderTuid,
            @Nonnull String autoloadId,
            @Nonnull AutoloadConfig primaryAutoloadConfig,
            long updatedAutoloadAmount) {

        Error riderHasActiveAutoloadWithSameIdError = validateAutoloadJob.riderHasActiveAutoload(
                riderTuid,
                autoloadId);

        if (riderHasActiveAutoloadWithSameIdError != null) {
            return riderHasActiveAutoloadWithSameIdError;
        }

        return validateTopUpAmountJob.validateAmount(
                updatedAutoloadAmount,
                primaryAutoloadConfig.getLimits().getMinAmount(),
                primaryAutoloadConfig.getLimits().getMaxAmount());
    }

    /**
     * A plain top up is checked only against the minimum and maximum top up amounts taken from the
     * prepared top up info.
     */
    @Nullable
    private Error prepareForTopUp(@Nonnull TopUpInfoInternal topUpInfoInternal, long topUpAmount) {
        return validateTopUpAmountJob.validateAmount(
                topUpAmount,
                topUpInfoInternal.getMinimumTopUp().getAmount(),
                topUpInfoInternal.getMaximumTopUp().getAmount());
    }


    /**
     * Errors already in the "purchase" domain pass through unchanged. Any other error is wrapped
     * in a PurchaseError with code 900 and "Unexpected error.", keeping the original error inside
     * it.
     */
    @Nonnull
    private <T> JobResult<T> notifyError(@Nonnull Error error) {
        if (error.getDomain().equals("purchase")) {
            return new JobResult<>(null, error);
        }

        return new JobResult<>(null, new PurchaseError(
                900,
                "Unexpected error.",
                error));
    }

    /**
     * Works like notifyError but wraps non-purchase errors with code 200 and "Underlying network
     * error."; it is used only for failures of the top up call.
     */
    @Nonnull
    private <T> JobResult<T> notifyUnderlyingNetworkError(@Nonnull Error error) {
        if (error.getDomain().equals("purchase")) {
            return new JobResult<>(null, error);
        }

        return new JobResult<>(null, new PurchaseError(
                200,
                "Underlying network error.",
                error));
    }


    /**
     * Only nullness is tested, so any non-null id, including an empty one, counts as an update.
     */
    private boolean isAutoloadUpdate(@Nullable String autoloadId) {
        return autoloadId != null;
    }

    /**
     * Only nullness is tested, so a threshold of 0 still counts as an initial autoload.
     */
    private boolean isInitialAutoload(@Nullable Long newAutoloadThreshold) {
        return newAutoloadThreshold != null;
    }

}
