/*
 * Keeps card 1's number and security code in plain instance fields: set overwrites, remove sets
 * null, and get gives null when unset. The test seeds both before each run and expects a plain
 * top-up to leave both null.
 */
package com.belsavik.justride.sdk.platform.storage;

import javax.annotation.Nullable;

public class PlatformEncryptedMemoryStorage {

    @Nullable
    private String paymentCardNumberForCard1;
    @Nullable
    private String securityCodeForCard1;

    public void setPaymentCardNumberForCard1(@Nullable String paymentCardNumber) {
        paymentCardNumberForCard1 = paymentCardNumber;
    }

    @Nullable
    public String getPaymentCardNumberForCard1() {
        return paymentCardNumberForCard1;
    }

    public void removePaymentCardNumberForCard1() {
        paymentCardNumberForCard1 = null;
    }

    public void setSecurityCodeForCard1(@Nullable String securityCode) {
        securityCodeForCard1 = securityCode;
    }

    @Nullable
    public String getSecurityCodeForCard1() {
        return securityCodeForCard1;
    }

    public void removeSecurityCodeForCard1() {
        securityCodeForCard1 = null;
    }

}
