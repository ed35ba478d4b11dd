/*
 * Immutable card details for a purchase: number, expiry date, security code and saved card id, any
 * of which may be null. A full card sets the first three, while the secure subclasses pass only
 * the expiry date or only the saved card id and leave the rest null.
 */
package com.belsavik.justride.sdk.models.purchase;

import javax.annotation.Nullable;

public class PaymentData {

    @Nullable
    private final String cardNumber;
    @Nullable
    private final String expiryDate;
    @Nullable
    private final String securityCode;
    @Nullable
    private final String savedCardId;

    public PaymentData(@Nullable String cardNumber, @Nullable String expiryDate, @Nullable String securityCode, @Nullable String savedCardId) {
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.securityCode = securityCode;
        this.savedCardId = savedCardId;
    }

    @Nullable
    public String getCardNumber() {
        return cardNumber;
    }

    @Nullable
    public String getExpiryDate() {
        return expiryDate;
    }

    @Nullable
    public String getSecurityCode() {
        return securityCode;
    }

    @Nullable
    public String getSavedCardId() {
        return savedCardId;
    }

}
