/*
 * Passes only the saved card id to PaymentData; number, expiry date and security code stay null.
 */
package com.belsavik.justride.sdk.models.purchase;

import javax.annotation.Nonnull;

/** A saved card whose security code is stored as card 1. */
public class SecureSavedCardPaymentData extends PaymentData {

    public SecureSavedCardPaymentData(@Nonnull String savedCardId) {
        super(null, null, null, savedCardId);
    }

}
