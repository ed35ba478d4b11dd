/*
 * A checked exception carrying only a message, thrown by PaymentDataFactory when card 1's details
 * are missing.
 */
package com.belsavik.justride.sdk.jobs.purchase.payment;

import javax.annotation.Nonnull;

public class PaymentDataException extends Exception {

    public PaymentDataException(@Nonnull String message) {
        super(message);
    }

}
