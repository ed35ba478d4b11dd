/*
 * Runs a stored-value flow from start to finish against a local backend. main starts StubBackend
 * and builds a ServiceLocator pointed at that backend's base URL. It seeds TopUpInfoCache and
 * completes a top-up, then updates every autoload the backend lists for the rider.
 * createServiceLocator registers one instance of each service and then installs
 * StoredValueJobsModule on top of them. createTopUpInfo supplies the balance, top-up range and
 * primary autoload config used to seed the cache. Each result is printed as JSON through the
 * locator's JsonConverter.
 */
package example;

import backend.StubBackend;
import com.belsavik.justride.sdk.converters.JsonConverter;
import com.belsavik.justride.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.justride.sdk.helpers.SafeConversionUtils;
import com.belsavik.justride.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadConfig;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadInternal;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpInfoInternal;
import com.belsavik.justride.sdk.jobs.abt.UpdateBarcodeTokenUseCase;
import com.belsavik.justride.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.justride.sdk.jobs.brand_data.get.GetBrandDataFromNetworkJob;
import com.belsavik.justride.sdk.jobs.brand_data.get.GetBrandDataFromStorageJob;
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
import com.belsavik.justride.sdk.jobs.purchase.payment.VerifyPaymentDataJob;
import com.belsavik.justride.sdk.jobs.storedvalue.Complete3DSTopUpUseCase;
import com.belsavik.justride.sdk.jobs.storedvalue.GetAutoloadsResponseCache;
import com.belsavik.justride.sdk.jobs.storedvalue.StoredValueJobsModule;
import com.belsavik.justride.sdk.jobs.storedvalue.UpdateAutoloadUseCase;
import com.belsavik.justride.sdk.jobs.token.GetTokenJob;
import com.belsavik.justride.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.justride.sdk.models.account.UserAccount;
import com.belsavik.justride.sdk.models.common.Money;
import com.belsavik.justride.sdk.models.purchase.PaymentData;
import com.belsavik.justride.sdk.models.purchase.PurchaseOptions;
import com.belsavik.justride.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.justride.sdk.platform.geolocation.PlatformGeolocationService;
import com.belsavik.justride.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.justride.sdk.platform.storage.PlatformEncryptedMemoryStorage;
import com.belsavik.justride.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.justride.sdk.service_locator.ServiceLocator;
import com.belsavik.justride.sdk.state.PendingAutoloadCache;
import com.belsavik.justride.sdk.state.TopUpInfoCache;

import java.io.IOException;
import java.util.List;

/** The host's part: a top-up with a new autoload against the backend stand-in, then an update. */
public class StoredValueExample {

    public static void main(String[] args) throws IOException {
        StubBackend backend = StubBackend.start();
        try {
            // The rider's id "rider-1" is reused below as the account id for getAutoloads. "metro"
            // becomes both the brand in SdkConfiguration and the brand segment of brand-data URLs.
            ServiceLocator serviceLocator = createServiceLocator(
                backend.getBaseUrl(), "metro", new UserAccount("rider-1", "rider@example.com"));
            JsonConverter jsonConverter = serviceLocator.get(JsonConverter.class);
            // The cache is seeded under "order-1" before the top-up call, and the call is given
            // the same order key, so the two strings must stay in step.
            serviceLocator.get(TopUpInfoCache.class).addTopUpInfo("order-1", createTopUpInfo());
            // The card fields, the amount 1000 and PurchaseOptions(500L, null, false) go straight
            // to Complete3DSTopUpUseCase, and whatever it returns is serialised with Gson and
            // printed.
            System.out.println("Top-up: " + jsonConverter.toJson(serviceLocator.get(Complete3DSTopUpUseCase.class)
                .completeTopUp(new PaymentData("4111111111111111", "12/30", "123", null), 1000, "order-1",
                    new PurchaseOptions(500L, null, false))));
            // This is a GET to /accounts/rider-1/autoloads. getSuccess is null when that request
            // fails, so the loop relies on it succeeding. An empty list means no update is made.
            for (AutoloadInternal autoload : serviceLocator.get(AutoloadsHttpJobs.class).getAutoloads("rider-1").getSuccess()) {
                // Each listed autoload is updated by its id with 800L, 1500L and null, and the
                // returned value is printed as JSON.
                System.out.println("Autoload update: " + jsonConverter.toJson(serviceLocator.get(UpdateAutoloadUseCase.class)
                    .updateAutoload(autoload.getId(), 800L, 1500L, null)));
            }
        } finally {
            // Being in finally, this runs even when a call above throws, so the backend is always
            // stopped before main ends.
            backend.stop();
        }
    }

    /** Registers what the module reads and installs it. */
    public static ServiceLocator createServiceLocator(String baseUrl, String brandId, UserAccount rider) {
        ServiceLocator serviceLocator = new ServiceLocator();
        // The converter, HTTP job factory and encrypted storage are kept as locals because each is
        // both registered and passed into other constructors. That way the registered instance and
        // the injected one are the same object.
        JsonConverter jsonConverter = new JsonConverter();
        PlainHttpJob.Factory plainHttpJobFactory = new PlainHttpJob.Factory();
        PlatformEncryptedMemoryStorage encryptedMemoryStorage = new PlatformEncryptedMemoryStorage();
        for (Object service : new Object[] {
            jsonConverter, plainHttpJobFactory, encryptedMemoryStorage,
            new PaymentDataFactory(encryptedMemoryStorage),
            new GetLoginStatusUseCase(rider),
            new PurchaseModes(List.of("SDK")),
            new ApiEntitlements(List.of("STORED_VALUE_ACCOUNT")),
            new FOrcHttpJob(plainHttpJobFactory, baseUrl),
            new AutoloadsHttpJobs(plainHttpJobFactory, jsonConverter, baseUrl),
            new GetBrandDataFromNetworkJob.Factory(plainHttpJobFactory, baseUrl, brandId),
            new GetBrandDataFromStorageJob(), new TopUpInfoCache(), new PendingAutoloadCache(),
            new OrderProgressStore(), new GetAutoloadsResponseCache(), new PlatformUUIDGenerator(),
            new ExceptionToErrorConverter(), new InfoLogger(), new CurrentTimeProvider(),
            new ETAHttpJobs(), new GetWalletIdUseCase(), new VerifyPaymentDataJob(),
            new PlatformGeolocationService(), new UpdateBarcodeTokenUseCase(), new PlatformJobExecutor(),
            new PaymentOptionsInternalFactory(), new CommonHeadersProvider(), new GetTokenJob(),
            new GetExternalFOrcHeadersJob(), new SafeConversionUtils()}) {
            serviceLocator.addService(service);
        }
        // This runs only after the loop has registered every service above, so all of them are
        // present when populateDependencies is called.
        new StoredValueJobsModule(new SdkConfiguration(brandId)).populateDependencies(serviceLocator);
        return serviceLocator;
    }

    public static TopUpInfoInternal createTopUpInfo() {
        // Builds a balance of 2000 USD, a top-up range of 100 to 10000 USD, and a primary autoload
        // config. That config has amount limits 500 to 5000 and balance thresholds 0 to 2000, in
        // the argument order of the TopUpInfoInternal, Limits and Thresholds constructors.
        return new TopUpInfoInternal(new Money(2000, "USD"), "ledger-1", new Money(100, "USD"), new Money(10000, "USD"),
            new AutoloadConfig(true, new AutoloadConfig.Limits(500, 5000), new AutoloadConfig.Thresholds(0, 2000)));
    }

}
