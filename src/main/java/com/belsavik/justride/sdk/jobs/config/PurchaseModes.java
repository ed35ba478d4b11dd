/*
 * Answers purchase-mode checks from a fixed list. isSDKPurchaseModeAvailable is true only when the
 * exact, case-sensitive string "SDK" is present.
 */
package com.belsavik.justride.sdk.jobs.config;

import java.util.List;

import javax.annotation.Nonnull;

public class PurchaseModes {

    @Nonnull
    private final List<String> purchaseModes;

    public PurchaseModes(@Nonnull List<String> purchaseModes) {
        this.purchaseModes = purchaseModes;
    }

    public boolean isSDKPurchaseModeAvailable() {
        return purchaseModes.contains("SDK");
    }

}
