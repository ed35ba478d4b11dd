/*
 * Immutable result of a top-up: an outcome string, a purchase id, and an optional merchant
 * reference and challenge data. In the test, a CHALLENGE_REQUIRED outcome creates no autoload
 * until MarkTopUpAsCompletedUseCase runs.
 */
package com.belsavik.justride.sdk.models.storedvalue;

import com.belsavik.justride.sdk.models.purchase.ThreeDS1Challenge;
import com.belsavik.justride.sdk.models.purchase.ThreeDSBrowserChallenge;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TopUp3DSResponse {

    /**
     * The test sees "SUCCESS" or "CHALLENGE_REQUIRED"; the stub backend asks for a challenge once
     * the amount reaches 3000.
     */
    @Nonnull
    private final String outcome;
    @Nonnull
    private final String purchaseId;
    @Nullable
    private final String merchantReference;
    /**
     * The stub backend fills at most one of the two challenges: the browser one when 3DS2 is among
     * the payment methods, otherwise this 3DS1 one.
     */
    @Nullable
    private final ThreeDS1Challenge threeDS1Challenge;
    @Nullable
    private final ThreeDSBrowserChallenge browserChallenge;

    public TopUp3DSResponse(@Nonnull String outcome, @Nonnull String purchaseId, @Nullable String merchantReference, @Nullable ThreeDS1Challenge threeDS1Challenge, @Nullable ThreeDSBrowserChallenge browserChallenge) {
        this.outcome = outcome;
        this.purchaseId = purchaseId;
        this.merchantReference = merchantReference;
        this.threeDS1Challenge = threeDS1Challenge;
        this.browserChallenge = browserChallenge;
    }

    @Nonnull
    public String getOutcome() {
        return outcome;
    }

    @Nonnull
    public String getPurchaseId() {
        return purchaseId;
    }

    @Nullable
    public String getMerchantReference() {
        return merchantReference;
    }

    @Nullable
    public ThreeDS1Challenge getThreeDS1Challenge() {
        return threeDS1Challenge;
    }

    @Nullable
    public ThreeDSBrowserChallenge getBrowserChallenge() {
        return browserChallenge;
    }

}
