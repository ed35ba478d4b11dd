/*
 * Wraps a bare message in a PurchaseError that always carries the top-up-declined code, with null
 * as its third argument.
 */
package com.belsavik.justride.sdk.jobs.purchase;

import com.belsavik.justride.sdk.error.purchase.PurchaseError;

import javax.annotation.Nonnull;

public class PurchaseErrorUtils {

    @Nonnull
    public static PurchaseError createPurchaseError(@Nonnull String error) {
        return new PurchaseError(PurchaseError.CODE_TOP_UP_DECLINED, error, null);
    }

}
