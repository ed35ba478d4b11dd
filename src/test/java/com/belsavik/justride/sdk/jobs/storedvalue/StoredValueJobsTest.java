/*
 * Runs the stored-value use cases end to end against StubBackend on a local port. setUp starts a
 * fresh backend, builds a locator for brand metro and RIDER, and seeds card 1; tearDown stops the
 * server, so no test sees another's autoloads. Every top-up goes through the topUp helper, and
 * autoloads are checked by reading the backend directly.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.error.Error;
import com.belsavik.justride.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadInternal;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.network.aeg.AutoloadsHttpJobs;
import com.belsavik.justride.sdk.models.account.UserAccount;
import com.belsavik.justride.sdk.models.purchase.PaymentData;
import com.belsavik.justride.sdk.models.purchase.PurchaseOptions;
import com.belsavik.justride.sdk.models.purchase.SecureNewCardPaymentData;
import com.belsavik.justride.sdk.models.storedvalue.Autoload;
import com.belsavik.justride.sdk.models.storedvalue.AutoloadStatus;
import com.belsavik.justride.sdk.models.storedvalue.TopUp3DSResponse;
import com.belsavik.justride.sdk.platform.storage.PlatformEncryptedMemoryStorage;
import com.belsavik.justride.sdk.service_locator.ServiceLocator;
import com.belsavik.justride.sdk.state.TopUpInfoCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.List;

import backend.StubBackend;
import example.StoredValueExample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class StoredValueJobsTest {

    private static final UserAccount RIDER = new UserAccount("rider-1", "rider@example.com");
    /**
     * Passes the stub's Luhn check with digit sum 30; the declined card below ends in 2 instead,
     * making the sum 31.
     */
    private static final PaymentData CARD = new PaymentData("4111111111111111", "12/30", "123", null);
    private static final PurchaseOptions TOP_UP = new PurchaseOptions(null, null, false);
    /**
     * Threshold 800; the autoload it makes takes the top-up amount as its amount.
     */
    private static final PurchaseOptions CREATE_AUTOLOAD = new PurchaseOptions(800L, null, false);

    private StubBackend backend;
    private ServiceLocator serviceLocator;
    private PlatformEncryptedMemoryStorage storage;

    @Before
    public void setUp() throws IOException {
        backend = StubBackend.start();
        serviceLocator = StoredValueExample.createServiceLocator(backend.getBaseUrl(), "metro", RIDER);
        // The locator's own instance, so removing the number later changes how a secure top-up
        // ends.
        storage = serviceLocator.get(PlatformEncryptedMemoryStorage.class);
        storage.setPaymentCardNumberForCard1("5555555555554444");
        storage.setSecurityCodeForCard1("321");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void moduleRegistersItsThirteenServicesAndKeepsItsHelpersBack() {
        for (Class<?> service : List.of(GetStoredValueInfoUseCase.class, CompleteTopUpUseCase.class,
            GetTopUpInfoInternalJob.class, PerformTopUpJob.class, GetExternalTopUpRequestUseCase.class,
            GetInCommBarcodePayloadJob.class, GetInCommBarcodePayloadUseCase.class, GetTopUpInfoInternalByIdJob.class,
            Complete3DSTopUpUseCase.class, MarkTopUpAsCompletedUseCase.class, GetAutoloadUseCase.class,
            UpdateAutoloadUseCase.class, DeleteAutoloadUseCase.class)) {
            assertNotNull(serviceLocator.get(service));
        }
        assertThrows(IllegalStateException.class, () -> serviceLocator.get(PrepareForTopUpJob.class));
        // The module needs GetLoginStatusUseCase already in the locator: populating an empty one
        // fails with a message naming it, so registration order matters.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
            () -> new StoredValueJobsModule(new SdkConfiguration("metro")).populateDependencies(new ServiceLocator()));
        assertTrue(missing.getMessage().contains("GetLoginStatusUseCase"));
    }

    @Test
    public void plainTopUpSucceedsOnceAndClearsTheStoredCard() {
        assertEquals("SUCCESS", topUp(CARD, 1000, "app-1", TOP_UP).getSuccess().getOutcome());
        assertNull(storage.getPaymentCardNumberForCard1());
        assertNull(storage.getSecurityCodeForCard1());
        // Repeating the top-up under the same app id fails with 123, even though the helper stores
        // fresh top-up info again first.
        assertEquals(123, topUp(CARD, 1000, "app-1", TOP_UP).getFailure().getCode());
    }

    @Test
    public void secureCardTopUpCreatesTheAutoloadThatALaterTopUpUpdates() {
        // A secure new card carries only the expiry date, so this relies on the card 1 values
        // seeded in setUp.
        assertEquals("SUCCESS", topUp(new SecureNewCardPaymentData("12/30"), 1000, "app-1", CREATE_AUTOLOAD).getSuccess().getOutcome());
        AutoloadInternal autoload = autoloads().get(0);
        assertEquals("ACTIVE", autoload.getStatus());
        assertEquals(800, autoload.getThreshold().getAmount());
        assertEquals(1000, autoload.getAmount().getAmount());
        PurchaseOptions updateAutoload = new PurchaseOptions(null, autoload.getId(), false);
        // A different app id and amount, with the id of the autoload to update, succeeds where
        // creating a second autoload would fail with 124.
        assertEquals("SUCCESS", topUp(CARD, 1200, "app-2", updateAutoload).getSuccess().getOutcome());
    }

    @Test
    public void challengeKeepsTheAutoloadUntilTheTopUpIsMarkedCompleted() {
        // 3000 reaches the stub's challenge threshold, and browser support makes it a browser
        // challenge instead of a 3DS1 one.
        TopUp3DSResponse response = topUp(CARD, 3000, "app-1", new PurchaseOptions(800L, null, true)).getSuccess();
        assertEquals("CHALLENGE_REQUIRED", response.getOutcome());
        assertNotNull(response.getBrowserChallenge());
        assertEquals(0, autoloads().size());
        // Marking app-1 completed with a null second argument succeeds, and only then does the
        // autoload exist, at the 3000 top-up amount.
        assertNull(serviceLocator.get(MarkTopUpAsCompletedUseCase.class).markTopUpAsCompleted("app-1", null).getFailure());
        assertEquals(3000, autoloads().get(0).getAmount().getAmount());
    }

    @Test
    public void topUpRejectsWhatItsRulesForbid() {
        // Each case has its own app id, since reusing one fails with 123; a 50 top-up is refused
        // with 122.
        assertEquals(122, topUp(CARD, 50, "app-1", TOP_UP).getFailure().getCode());
        createAutoload();
        // With one autoload already made under app-0, asking for another gives 124; the stub would
        // also answer a second create with 409.
        assertEquals(124, topUp(CARD, 1000, "app-3", CREATE_AUTOLOAD).getFailure().getCode());
        // Updating an autoload id the rider does not have gives 125.
        assertEquals(125, topUp(CARD, 1000, "app-4", new PurchaseOptions(null, "other", false)).getFailure().getCode());
        PaymentData declined = new PaymentData("4111111111111112", "12/30", "123", null);
        assertEquals(128, topUp(declined, 1000, "app-5", TOP_UP).getFailure().getCode());

        // Without a stored number a secure new card cannot be completed: failure 900 with an
        // sdk-domain cause.
        storage.removePaymentCardNumberForCard1();
        JobResult<TopUp3DSResponse> result = topUp(new SecureNewCardPaymentData("12/30"), 1000, "app-6", TOP_UP);
        assertEquals(900, result.getFailure().getCode());
        assertEquals("sdk", result.getFailure().getCause().getDomain());
    }

    @Test
    public void updateChangesTheBackendsAutoloadAndAnInactiveOneOnlyWhenReactivated() {
        String autoloadId = createAutoload();
        // The limit becomes the autoload amount, here 2000 USD, and the status can be set to
        // INACTIVE in the same call.
        Autoload autoload = update(autoloadId, 1500L, 2000L, AutoloadStatus.INACTIVE).getSuccess();
        assertEquals(1500, autoload.getThreshold().getAmount());
        assertEquals(2000, autoload.getAmount().getAmount());
        assertEquals("USD", autoload.getAmount().getCurrencyCode());
        assertEquals(AutoloadStatus.INACTIVE, autoload.getStatus());
        // While inactive, a change that leaves status null is refused with 114; passing ACTIVE
        // with it applies both.
        assertEquals(114, update(autoloadId, 900L, null, null).getFailure().getCode());
        autoload = update(autoloadId, 900L, null, AutoloadStatus.ACTIVE).getSuccess();
        assertEquals(AutoloadStatus.ACTIVE, autoload.getStatus());
        assertEquals(900, autoload.getThreshold().getAmount());
    }

    @Test
    public void updateRejectsWhatItsRulesForbid() {
        String autoloadId = createAutoload();
        // A threshold of 5000 is out of range: 111, with the cause 122.
        Error outOfRange = update(autoloadId, 5000L, null, null).getFailure();
        assertEquals(111, outOfRange.getCode());
        assertEquals(122, outOfRange.getCause().getCode());
        assertEquals(112, update("other", 900L, null, null).getFailure().getCode());
        // Same backend and rider, and only the brand differs; harbour gives 196.
        assertEquals(196, StoredValueExample.createServiceLocator(backend.getBaseUrl(), "harbour", RIDER)
            .get(UpdateAutoloadUseCase.class).updateAutoload(autoloadId, 900L, null, null).getFailure().getCode());

        backend.stop();
        Error unreachable = update(autoloadId, 900L, null, null).getFailure();
        assertEquals(200, unreachable.getCode());
        assertEquals("network", unreachable.getCause().getDomain());
    }

    private JobResult<TopUp3DSResponse> topUp(PaymentData card, long amount, String appId, PurchaseOptions options) {
        // Stores a fresh TopUpInfo under the app id right before completing, so every top-up in
        // these tests has one.
        serviceLocator.get(TopUpInfoCache.class).addTopUpInfo(appId, StoredValueExample.createTopUpInfo());
        return serviceLocator.get(Complete3DSTopUpUseCase.class).completeTopUp(card, amount, appId, options);
    }

    private List<AutoloadInternal> autoloads() {
        // Reads rider-1's autoloads straight from the backend, bypassing the SDK's own use cases.
        return serviceLocator.get(AutoloadsHttpJobs.class).getAutoloads("rider-1").getSuccess();
    }

    private String createAutoload() {
        // Creates the autoload through a top-up under app-0 and relies on the stub holding at most
        // one autoload per account, so index 0 is that autoload.
        topUp(CARD, 1000, "app-0", CREATE_AUTOLOAD);
        return autoloads().get(0).getId();
    }

    private JobResult<Autoload> update(String autoloadId, Long threshold, Long limit, AutoloadStatus status) {
        return serviceLocator.get(UpdateAutoloadUseCase.class).updateAutoload(autoloadId, threshold, limit, status);
    }

}
