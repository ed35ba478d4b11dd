/*
 * Tracks payment state per appId in one concurrent set held by this instance: initiatePayment
 * claims an appId, incompletePayment releases it so the payment can be tried again, and
 * completePayment keeps it claimed.
 */
package com.belsavik.justride.sdk.jobs.purchase.payment;

import com.belsavik.justride.sdk.error.purchase.PurchaseError;
import com.belsavik.justride.sdk.jobs.JobResult;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

/** Lets one payment run for each appId, and none after it has completed. */
public class OrderProgressStore {

    @Nonnull
    private final Set<String> startedAppIds = ConcurrentHashMap.newKeySet();

    @Nonnull
    public JobResult<Void> initiatePayment(@Nonnull String appId) {
        // Set.add on this concurrent key set is atomic, so when two threads start the same appId
        // only one sees true and the other gets the already-in-progress error.
        if (!startedAppIds.add(appId)) {
            return new JobResult<>(null, new PurchaseError(PurchaseError.CODE_PAYMENT_ALREADY_IN_PROGRESS));
        }
        return new JobResult<>(null, null);
    }

    public void incompletePayment(@Nonnull String appId) {
        startedAppIds.remove(appId);
    }

    public void completePayment(@Nonnull String appId) {
        // Adding rather than removing keeps the appId claimed, so every later initiatePayment for
        // it fails; adding an appId already present changes nothing.
        startedAppIds.add(appId);
    }

}
