/*
 * Describes how a payment is made: either raw card fields or a saved card id, plus a recurring
 * flag. All card fields are nullable so the unused form can stay empty, and Gson by default leaves
 * null fields out of its JSON.
 */
package com.belsavik.justride.sdk.internal.models.purchase;

import javax.annotation.Nullable;

public class PaymentModel {

    @Nullable
    private final String cardNumber;
    @Nullable
    private final String expiryDate;
    @Nullable
    private final String securityCode;
    @Nullable
    private final String savedCardId;
    private final boolean recurring;

    public PaymentModel(@Nullable String cardNumber, @Nullable String expiryDate, @Nullable String securityCode, @Nullable String savedCardId, boolean recurring) {
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.securityCode = securityCode;
        this.savedCardId = savedCardId;
        this.recurring = recurring;
    }

}
