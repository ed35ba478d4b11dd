/*
 * Passes only the expiry date to PaymentData; number, security code and saved card id stay null.
 */
package com.belsavik.justride.sdk.models.purchase;

import javax.annotation.Nonnull;

/** A new card whose number and security code are stored as card 1. */
public class SecureNewCardPaymentData extends PaymentData {

    public SecureNewCardPaymentData(@Nonnull String expiryDate) {
        super(null, expiryDate, null, null);
    }

}
