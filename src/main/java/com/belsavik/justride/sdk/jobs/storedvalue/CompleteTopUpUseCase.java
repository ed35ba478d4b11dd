/*
 * Declares what completing a top-up depends on, among them the preparation and perform jobs, the
 * order progress store, encrypted memory storage, the amount validator, the payment data factory
 * and the payment time publisher.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.justride.sdk.jobs.abt.UpdateBarcodeTokenUseCase;
import com.belsavik.justride.sdk.jobs.common.PaymentTimePublisher;
import com.belsavik.justride.sdk.jobs.purchase.payment.OrderProgressStore;
import com.belsavik.justride.sdk.jobs.purchase.payment.PaymentDataFactory;
import com.belsavik.justride.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.justride.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.justride.sdk.platform.storage.PlatformEncryptedMemoryStorage;

import javax.annotation.Nonnull;

/** The module builds and registers this; its calls are not part of this source. */
public class CompleteTopUpUseCase {

    /**
     * All eleven collaborators are required and non-null; because Java matches constructor
     * arguments by position and type, changing this list means changing the module code that
     * constructs it.
     */
    public CompleteTopUpUseCase(
        @Nonnull PrepareForTopUpJob prepareForTopUpJob,
        @Nonnull PerformTopUpJob performTopUpJob,
        @Nonnull OrderProgressStore orderProgressStore,
        @Nonnull PlatformEncryptedMemoryStorage platformEncryptedMemoryStorage,
        @Nonnull PlatformUUIDGenerator platformUUIDGenerator,
        @Nonnull UpdateBarcodeTokenUseCase updateBarcodeTokenUseCase,
        @Nonnull PlatformJobExecutor platformJobExecutor,
        @Nonnull ValidateTopUpAmountJob validateTopUpAmountJob,
        @Nonnull PaymentDataFactory paymentDataFactory,
        @Nonnull ExceptionToErrorConverter exceptionToErrorConverter,
        @Nonnull PaymentTimePublisher paymentTimePublisher
    ) {
    }

}
