/*
 * Prepares card payment data for the backend in two steps: secure data from the caller can be
 * completed with card 1's number and security code from encrypted memory storage, and a
 * PaymentData is then mapped field by field into a PaymentModel along with the autoload flag.
 */
package com.belsavik.justride.sdk.jobs.purchase.payment;

import com.belsavik.justride.sdk.internal.models.purchase.PaymentModel;
import com.belsavik.justride.sdk.models.purchase.PaymentData;
import com.belsavik.justride.sdk.models.purchase.SecureNewCardPaymentData;
import com.belsavik.justride.sdk.platform.storage.PlatformEncryptedMemoryStorage;

import javax.annotation.Nonnull;

public class PaymentDataFactory {

    @Nonnull
    private final PlatformEncryptedMemoryStorage encryptedMemoryStorage;

    public PaymentDataFactory(@Nonnull PlatformEncryptedMemoryStorage encryptedMemoryStorage) {
        this.encryptedMemoryStorage = encryptedMemoryStorage;
    }

    /** A new card needs card 1's stored number and security code, a saved card its security code. */
    @Nonnull
    public PaymentData convertSecurePaymentDataToPaymentDataForCard1(
        @Nonnull PaymentData paymentData,
        @Nonnull String appId
    ) throws PaymentDataException {
        String cardNumber = encryptedMemoryStorage.getPaymentCardNumberForCard1();
        String securityCode = encryptedMemoryStorage.getSecurityCodeForCard1();
        boolean isNewCard = paymentData instanceof SecureNewCardPaymentData;
        // Every card needs the stored security code, but only a new card needs the stored number,
        // so a saved card passes even when no number is stored.
        if (securityCode == null || (isNewCard && cardNumber == null)) {
            throw new PaymentDataException("Card 1's details are not stored.");
        }
        // For a saved card the stored number is replaced by null, leaving its savedCardId to
        // identify it; expiry and saved card id always come from the input.
        return new PaymentData(
            isNewCard ? cardNumber : null, paymentData.getExpiryDate(), securityCode, paymentData.getSavedCardId());
    }

    @Nonnull
    public PaymentModel convertCardPaymentDataToPaymentModel(@Nonnull PaymentData paymentData, boolean isAutoload) {
        // A straight copy with no checks, so null fields in paymentData pass into the model as
        // null.
        return new PaymentModel(
            paymentData.getCardNumber(),
            paymentData.getExpiryDate(),
            paymentData.getSecurityCode(),
            paymentData.getSavedCardId(),
            isAutoload);
    }

}
