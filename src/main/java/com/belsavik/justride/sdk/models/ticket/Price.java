/*
 * Immutable currency code and int amount; only the amount has a getter, and an int amount tops out
 * at 2,147,483,647.
 */
package com.belsavik.justride.sdk.models.ticket;

import javax.annotation.Nonnull;

public class Price {

    @Nonnull
    private final String currencyCode;
    private final int amount;

    public Price(@Nonnull String currencyCode, int amount) {
        this.currencyCode = currencyCode;
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

}
