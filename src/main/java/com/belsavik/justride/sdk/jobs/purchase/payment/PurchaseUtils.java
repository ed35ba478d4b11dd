/*
 * Static helpers that derive request values from purchase inputs: the payment mode, the 3DS
 * versions to offer, and the merchant reference.
 */
package com.belsavik.justride.sdk.jobs.purchase.payment;

import com.belsavik.justride.sdk.internal.models.purchase.PaymentTransaction;
import com.belsavik.justride.sdk.models.purchase.PaymentData;
import com.belsavik.justride.sdk.models.purchase.PurchaseOptions;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PurchaseUtils {

    @Nonnull
    public static String getPaymentMode(@Nonnull PaymentData paymentData) {
        // Any non-null saved card id makes the mode SAVED_CARD, even when a card number is present
        // as well.
        return paymentData.getSavedCardId() != null ? "SAVED_CARD" : "NEW_CARD";
    }

    @Nonnull
    public static List<String> getSupported3DSVersions(@Nonnull PurchaseOptions purchaseOptions) {
        // 3DS1 is always offered and 3DS2 only when a browser challenge is supported; List.of
        // returns an unmodifiable list.
        return purchaseOptions.isBrowserChallengeSupported() ? List.of("3DS1", "3DS2") : List.of("3DS1");
    }

    @Nullable
    public static String getMerchantReference(@Nullable List<PaymentTransaction> transactions) {
        // Returns the first non-null merchant reference in list order, or null for a null list or
        // one with no reference.
        return transactions == null ? null : transactions.stream().map(PaymentTransaction::getMerchantReference)
            .filter(Objects::nonNull).findFirst().orElse(null);
    }

}
