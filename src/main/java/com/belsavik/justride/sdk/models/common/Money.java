/*
 * Immutable amount and currency code; autoloads use it for threshold and amount, which the test
 * reads back as 2000 USD.
 */
package com.belsavik.justride.sdk.models.common;

import javax.annotation.Nonnull;

public class Money {

    private final long amount;
    @Nonnull
    private final String currencyCode;

    public Money(long amount, @Nonnull String currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public long getAmount() {
        return amount;
    }

    @Nonnull
    public String getCurrencyCode() {
        return currencyCode;
    }

}
