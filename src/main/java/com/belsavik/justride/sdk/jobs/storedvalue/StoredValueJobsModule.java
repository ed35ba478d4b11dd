/*
 * Builds and registers the stored-value top-up and autoload services. populateDependencies reads
 * shared collaborators from the service locator, constructs this package's jobs, repositories and
 * use cases, and hands several instances to more than one consumer, so those consumers share one
 * object each. Each object is created before anything that takes it, which fixes the order of the
 * statements. At the end thirteen of the built objects are added back to the locator, and the rest
 * are reached only through the registered objects that hold them. Only the brand ID is read from
 * the SDK configuration.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.converters.JsonConverter;
import com.belsavik.justride.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.justride.sdk.helpers.SafeConversionUtils;
import com.belsavik.justride.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.justride.sdk.jobs.abt.UpdateBarcodeTokenUseCase;
import com.belsavik.justride.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.justride.sdk.jobs.brand_data.get.GetBrandDataFromNetworkJob;
import com.belsavik.justride.sdk.jobs.brand_data.get.GetBrandDataFromStorageJob;
import com.belsavik.justride.sdk.jobs.common.PaymentTimePublisher;
import com.belsavik.justride.sdk.jobs.config.ApiEntitlements;
import com.belsavik.justride.sdk.jobs.config.PurchaseModes;
import com.belsavik.justride.sdk.jobs.info_logging.InfoLogger;
import com.belsavik.justride.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.justride.sdk.jobs.network.PlainHttpJob;
import com.belsavik.justride.sdk.jobs.network.aeg.AutoloadsHttpJobs;
import com.belsavik.justride.sdk.jobs.network.eta.ETAHttpJobs;
import com.belsavik.justride.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.justride.sdk.jobs.purchase.finalise.PaymentOptionsInternalFactory;
import com.belsavik.justride.sdk.jobs.purchase.get.GetExternalFOrcHeadersJob;
import com.belsavik.justride.sdk.jobs.purchase.payment.OrderProgressStore;
import com.belsavik.justride.sdk.jobs.purchase.payment.PaymentDataFactory;
import com.belsavik.justride.sdk.jobs.purchase.payment.PaymentTransactionsTransformer;
import com.belsavik.justride.sdk.jobs.purchase.payment.VerifyPaymentDataJob;
import com.belsavik.justride.sdk.jobs.token.GetTokenJob;
import com.belsavik.justride.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.justride.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.justride.sdk.platform.geolocation.PlatformGeolocationService;
import com.belsavik.justride.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.justride.sdk.platform.storage.PlatformEncryptedMemoryStorage;
import com.belsavik.justride.sdk.platform.time.AbsoluteTimeProvider;
import com.belsavik.justride.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.justride.sdk.service_locator.Module;
import com.belsavik.justride.sdk.service_locator.ServiceLocator;
import com.belsavik.justride.sdk.state.PendingAutoloadCache;
import com.belsavik.justride.sdk.state.TopUpInfoCache;

import javax.annotation.Nonnull;

/**
 * Holds only the configuration given at construction. populateDependencies creates new instances
 * on every call rather than reusing earlier ones.
 */
public class StoredValueJobsModule implements Module {

    /**
     * Source of the brand ID passed to four of the objects built below. Nothing else is read from
     * it.
     */
    @Nonnull
    private final SdkConfiguration sdkConfiguration;

    public StoredValueJobsModule(@Nonnull SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    /**
     * Expects the locator to already hold every type requested through get, including
     * TopUpInfoCache, PendingAutoloadCache and GetAutoloadsResponseCache, so those must be
     * registered before this runs.
     */
    @Override
    public void populateDependencies(ServiceLocator serviceLocator) {
        GetStoredValueInfoUseCase getStoredValueInfoUseCase = new GetStoredValueInfoUseCase(
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(ETAHttpJobs.class),
            serviceLocator.get(JsonConverter.class),
            serviceLocator.get(ApiEntitlements.class)
        );

        // One PrepareForTopUpJob is shared by both top-up completion use cases and the InComm
        // barcode use case.
        PrepareForTopUpJob prepareForTopUpJob = new PrepareForTopUpJob(
            serviceLocator.get(PurchaseModes.class),
            serviceLocator.get(GetWalletIdUseCase.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(VerifyPaymentDataJob.class),
            serviceLocator.get(TopUpInfoCache.class),
            serviceLocator.get(ApiEntitlements.class)
        );

        // Shared by both completion use cases, and also registered on its own at the end.
        PerformTopUpJob performTopUpJob = new PerformTopUpJob(
            serviceLocator.get(PlatformGeolocationService.class),
            serviceLocator.get(JsonConverter.class),
            serviceLocator.get(FOrcHttpJob.class),
            sdkConfiguration.getBrandId()
        );

        // One time provider feeds both PaymentTimePublisher instances, although each completion
        // use case gets its own publisher.
        AbsoluteTimeProvider timeProvider = new AbsoluteTimeProvider();

        // The same amount validator is reused by both completion use cases, the external top-up
        // request use case and autoload updates.
        ValidateTopUpAmountJob validateTopUpAmountJob = new ValidateTopUpAmountJob();

        PaymentTransactionsTransformer paymentTransactionsTransformer = new PaymentTransactionsTransformer();

        // Only MarkTopUpAsCompletedUseCase receives this job, and it is never registered.
        CreateAutoloadJob createAutoloadJob = new CreateAutoloadJob(serviceLocator.get(AutoloadsHttpJobs.class));

        // This instance is passed into Complete3DSTopUpUseCase and also registered, so both see
        // the same object.
        MarkTopUpAsCompletedUseCase markTopUpAsCompletedUseCase = new MarkTopUpAsCompletedUseCase(
            serviceLocator.get(OrderProgressStore.class),
            serviceLocator.get(TopUpInfoCache.class),
            createAutoloadJob,
            serviceLocator.get(PendingAutoloadCache.class)
        );

        // One repository, backed by the locator's GetAutoloadsResponseCache, serves autoload
        // validation, reads and deletes, so all three see whatever it holds.
        GetAutoloadsResponseRepository getAutoloadsResponseRepository = new GetAutoloadsResponseRepository(
            serviceLocator.get(AutoloadsHttpJobs.class),
            serviceLocator.get(CurrentTimeProvider.class),
            serviceLocator.get(GetAutoloadsResponseCache.class)
        );

        // Wraps the shared response repository and is passed to the 3DS completion, update and
        // delete use cases.
        ValidateAutoloadJob validateAutoloadJob = new ValidateAutoloadJob(getAutoloadsResponseRepository);

        // Unlike CompleteTopUpUseCase, this takes the autoload collaborators, the payment
        // transactions transformer and the completion marker built above.
        Complete3DSTopUpUseCase complete3DSTopUpUseCase = new Complete3DSTopUpUseCase(
            prepareForTopUpJob,
            performTopUpJob,
            serviceLocator.get(PlatformUUIDGenerator.class),
            serviceLocator.get(OrderProgressStore.class),
            serviceLocator.get(PlatformEncryptedMemoryStorage.class),
            serviceLocator.get(PaymentDataFactory.class),
            serviceLocator.get(ExceptionToErrorConverter.class),
            paymentTransactionsTransformer,
            validateTopUpAmountJob,
            serviceLocator.get(PendingAutoloadCache.class),
            markTopUpAsCompletedUseCase,
            new PaymentTimePublisher(serviceLocator.get(InfoLogger.class), timeProvider),
            validateAutoloadJob
        );

        // Takes the barcode token updater and the job executor, which the 3DS variant does not.
        CompleteTopUpUseCase completeTopUpUseCase = new CompleteTopUpUseCase(
            prepareForTopUpJob,
            performTopUpJob,
            serviceLocator.get(OrderProgressStore.class),
            serviceLocator.get(PlatformEncryptedMemoryStorage.class),
            serviceLocator.get(PlatformUUIDGenerator.class),
            serviceLocator.get(UpdateBarcodeTokenUseCase.class),
            serviceLocator.get(PlatformJobExecutor.class),
            validateTopUpAmountJob,
            serviceLocator.get(PaymentDataFactory.class),
            serviceLocator.get(ExceptionToErrorConverter.class),
            new PaymentTimePublisher(serviceLocator.get(InfoLogger.class), timeProvider)
        );

        // Built from stored and network brand data plus the current time, and shared by top-up
        // info lookup and autoload updates.
        AutoloadConfigRepository autoloadConfigRepository = new AutoloadConfigRepository(
            serviceLocator.get(GetBrandDataFromStorageJob.class),
            serviceLocator.get(GetBrandDataFromNetworkJob.Factory.class),
            serviceLocator.get(JsonConverter.class),
            serviceLocator.get(CurrentTimeProvider.class)
        );

        GetTopUpInfoInternalJob getTopUpInfoInternalJob = new GetTopUpInfoInternalJob(
            serviceLocator.get(PurchaseModes.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(JsonConverter.class),
            serviceLocator.get(PlatformUUIDGenerator.class),
            serviceLocator.get(TopUpInfoCache.class),
            serviceLocator.get(FOrcHttpJob.class),
            serviceLocator.get(ApiEntitlements.class),
            serviceLocator.get(PaymentOptionsInternalFactory.class),
            serviceLocator.get(PlatformGeolocationService.class),
            autoloadConfigRepository,
            sdkConfiguration.getBrandId()
        );

        // Registered on its own and also wrapped by the use case built next.
        GetInCommBarcodePayloadJob getInCommBarcodePayloadJob = new GetInCommBarcodePayloadJob(
            serviceLocator.get(PlainHttpJob.Factory.class),
            serviceLocator.get(JsonConverter.class),
            serviceLocator.get(CommonHeadersProvider.class)
        );

        GetInCommBarcodePayloadUseCase getInCommBarcodePayloadUseCase = new GetInCommBarcodePayloadUseCase(
            getInCommBarcodePayloadJob,
            prepareForTopUpJob,
            serviceLocator.get(OrderProgressStore.class),
            serviceLocator.get(PlatformUUIDGenerator.class),
            sdkConfiguration.getBrandId()
        );

        GetExternalTopUpRequestUseCase getExternalTopUpRequestUseCase = new GetExternalTopUpRequestUseCase(
            serviceLocator.get(ApiEntitlements.class),
            serviceLocator.get(PurchaseModes.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(GetTokenJob.class),
            serviceLocator.get(GetWalletIdUseCase.class),
            serviceLocator.get(TopUpInfoCache.class),
            sdkConfiguration.getBrandId(),
            validateTopUpAmountJob,
            serviceLocator.get(GetExternalFOrcHeadersJob.class)
        );

        // Reads only from TopUpInfoCache, the same cache several other jobs here receive.
        GetTopUpInfoInternalByIdJob getTopUpInfoInternalByIdJob = new GetTopUpInfoInternalByIdJob(
            serviceLocator.get(TopUpInfoCache.class)
        );

        // Shared by the autoload read and update use cases to turn AutoloadInternal responses into
        // Autoload models.
        AutoloadFactory autoloadFactory = new AutoloadFactory(
            serviceLocator.get(SafeConversionUtils.class)
        );

        GetAutoloadUseCase getAutoloadUseCase = new GetAutoloadUseCase(
            serviceLocator.get(PurchaseModes.class),
            serviceLocator.get(ApiEntitlements.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            getAutoloadsResponseRepository,
            autoloadFactory
        );

        UpdateAutoloadUseCase updateAutoloadUseCase = new UpdateAutoloadUseCase(
            serviceLocator.get(PurchaseModes.class),
            serviceLocator.get(ApiEntitlements.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(AutoloadsHttpJobs.class),
            autoloadFactory,
            autoloadConfigRepository,
            validateTopUpAmountJob,
            validateAutoloadJob
        );

        DeleteAutoloadUseCase deleteAutoloadUseCase = new DeleteAutoloadUseCase(
            serviceLocator.get(PurchaseModes.class),
            serviceLocator.get(ApiEntitlements.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(AutoloadsHttpJobs.class),
            validateAutoloadJob,
            getAutoloadsResponseRepository
        );

        // Each addService call registers one object. PrepareForTopUpJob, ValidateAutoloadJob, the
        // repositories and the factory are not added, so they are reached only through the objects
        // registered here.
        serviceLocator.addService(getStoredValueInfoUseCase);
        serviceLocator.addService(completeTopUpUseCase);
        serviceLocator.addService(getTopUpInfoInternalJob);
        serviceLocator.addService(performTopUpJob);
        serviceLocator.addService(getExternalTopUpRequestUseCase);
        serviceLocator.addService(getInCommBarcodePayloadJob);
        serviceLocator.addService(getInCommBarcodePayloadUseCase);
        serviceLocator.addService(getTopUpInfoInternalByIdJob);
        serviceLocator.addService(complete3DSTopUpUseCase);
        serviceLocator.addService(markTopUpAsCompletedUseCase);
        serviceLocator.addService(getAutoloadUseCase);
        serviceLocator.addService(updateAutoloadUseCase);
        serviceLocator.addService(deleteAutoloadUseCase);
    }

}
