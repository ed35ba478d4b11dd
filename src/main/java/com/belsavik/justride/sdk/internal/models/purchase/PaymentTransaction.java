/*
 * One transaction in a top-up response, filled by Gson from JSON rather than by a constructor.
 * Each field stays null when its key is absent. A transaction may therefore carry a merchant
 * reference, a 3DS1 challenge, a browser challenge, or none of these.
 */
package com.belsavik.justride.sdk.internal.models.purchase;

import com.belsavik.justride.sdk.models.purchase.ThreeDS1Challenge;
import com.belsavik.justride.sdk.models.purchase.ThreeDSBrowserChallenge;

import javax.annotation.Nullable;

public class PaymentTransaction {

    @Nullable
    private String merchantReference;
    @Nullable
    private ThreeDS1Challenge threeDS1Challenge;
    @Nullable
    private ThreeDSBrowserChallenge browserChallenge;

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
